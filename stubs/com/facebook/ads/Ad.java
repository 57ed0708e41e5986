// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no served version has the calls AdManager makes.
package com.facebook.ads;

/**
 * An ad that a listener is told about.
 */
public interface Ad {
}
