/*
 * Plain holder for the four strings of one language's rate dialog, one instance per entry of
 * RateDialog's static table.
 */
package com.torreza.christmas;

class RateDialogText {
    String title = "";
    String description = "";
    String cancelText = "";
    String okText = "";

    public RateDialogText(String title, String description, String cancelText, String okText) {
        this.title = title;
        this.description = description;
        this.cancelText = cancelText;
        this.okText = okText;
    }
}
