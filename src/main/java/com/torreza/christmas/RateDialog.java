/*
 * Shows a localized rate-us dialog after RateItem decides whether it may appear. Both public entry
 * points go through showRateDialog. That method either skips the dialog at once or builds it,
 * takes its texts from the static table for the device locale and wires the OK and close buttons.
 * Each call ends in one listener callback: onDialogHide when the dialog is skipped, otherwise
 * onDialogClose or onDialogClick from the button the user taps. The listener may be null. RateItem
 * is told of the display before the dialog is shown, and of an OK tap before the dialog is
 * dismissed.
 */
package com.torreza.christmas;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobshift.android.core.MobShiftClass;

import java.util.HashMap;
import java.util.Map;

public class RateDialog {
	
	/**
	 * Callbacks for the ways a call can end; none of them fires while the dialog is only on
	 * screen.
	 */
	public interface RateDialogListener
	{
		public void onDialogHide();
		public void onDialogClose();
		public void onDialogClick();
	}
	
	/**
	 * Raw map, which is why each lookup casts to RateDialogText. Keys are a lowercase language
	 * code, or that code joined to the country code with no separator, as in zhcn, to match the
	 * key built in showRateDialog.
	 */
	private static Map texts = new HashMap()
	{
		{
			put("en", new RateDialogText("Rate Us", "If you like this APP, please give us 5 stars in the market, thank you for your support！","Later", "OK"));
			put("zhcn", new RateDialogText("给我们评分", "如果您喜欢这个应用，请在市场上给我们评5颗星，感谢您对我们的支持！","下次吧", "好的"));
			put("zh", new RateDialogText("給我們評分", "如果您喜歡這個應用，請在市場上給我們評5顆星，感謝您對我們的支持！","下次吧", "好的"));
			put("ru", new RateDialogText("оцените нас", "если вам нравится это приложение, дайте нам 5 звезд на рынке пожалуйста, спасибо за вашу поддержку！","отмена", "ок"));
			put("uk", new RateDialogText("оцените нас", "если вам нравится это приложение, дайте нам 5 звезд на рынке пожалуйста, спасибо за вашу поддержку！","отмена", "ок"));
			put("tr", new RateDialogText("Oyla", "Bu uygulamayı beğendiyseniz, uygulama sayfasından 5 yıldız veriniz lütfen, desteğiniz için teşekkürler!","Hayır", "Şimdi oyla"));
			put("fr", new RateDialogText("Évaluer cette application", "Évaluez cette application: aimez notre appli? Merci de nous soutenir avec vos vote (5 étoiles svp).","Non, merci", "évaluer"));
			put("ja", new RateDialogText("評価してください", "このアプリがお好きな方々は、五つ星の評価をお付けて下さい。誠にありがとうございます。","評価しない", "評価する"));
			put("es", new RateDialogText("Evalúanos", "Si te gusta esta aplicación, por favor dános 5 estrellas en el mercado, gracias por su aporte!","No, Gracias", "Evaluar"));
			put("de", new RateDialogText("Stimmen Sie für uns ab", "Wenn Ihnen diese App gefällt, geben Sie uns 5 Sterne in unserem Markt. Danke für Ihre Unterstützung!","Später", "Jetzt"));
			put("ko", new RateDialogText("우리에게 별점", "만약 이 응용을 좋아하면 우리에게 5성 평가주세요. 당신의 성원에 감사합니다！","다음에", "그래"));
			put("th", new RateDialogText("โปรดช่วยประเมินผลให้เราด้วย", "ถ้าคุณชอบ แอพพลิเค นี้ โปรดให้ระดับ 5 ดาวในตลาดด้วย ขอบคุณที่ช่วยสนับสนุน","ในภายหลัง", "ตกลง"));
			put("pt", new RateDialogText("Dê-nos escores", "Se você gostar deste aplicativo,  por favor, dê-nos cinco estrelas no mercado, obrigado por seu  colaboração","Na próxima vez", "Ok"));
		}
	};
	
	private static MobShiftClass.RateItem rateItem = new MobShiftClass().new RateItem();

	/**
	 * Skips only the hasRate check's gate, not the earlier-click check, so this dialog can appear
	 * again after a rate click as long as hasRate allows.
	 */
	public static void showClickRate(Context c,RateDialogListener listener)
	{
			showRateDialog(c,false,listener);
	}
	
	/**
	 * Adds a second gate: the dialog is skipped once RateItem reports an earlier rate click for
	 * this context.
	 */
	public static void showQuitRate(Context c, RateDialogListener listener)
	{
			showRateDialog(c,true,listener);
	}
	
	private static void showRateDialog(final Context c,final boolean isQuit, final RateDialogListener listener)
	{
		// Nothing is built here, and onDialogHide is the only callback the caller gets.
		if(!rateItem.hasRate())
		{
			if(listener != null) listener.onDialogHide();
			return;
		}
		
		if(isQuit && rateItem.hasClickRate(c))
		{
			if(listener != null) listener.onDialogHide();
			return;
		}
		
		final Dialog dialog = new Dialog(c);
		LayoutInflater inflater = LayoutInflater.from(c);
		View dialogView = inflater.inflate(R.layout.ratedialog,null);
		Button btn_ok = (Button)dialogView.findViewById(R.id.ratedialog_btn_ok);
		ImageView btn_close = (ImageView)dialogView.findViewById(R.id.ratedialog_btn_close);
		
		// Try language+country first, then language alone, then English
		String lang = getLanguage(c).toLowerCase() + getCountry(c).toLowerCase();
		if (!texts.containsKey(lang))
			lang = getLanguage(c).toLowerCase();
		if (!texts.containsKey(lang))
			lang = "en";

		((TextView)dialogView.findViewById(R.id.ratedialog_title)).setText(((RateDialogText) texts.get(lang)).title);
		((TextView)dialogView.findViewById(R.id.ratedialog_desc)).setText(((RateDialogText) texts.get(lang)).description);
		btn_ok.setText(((RateDialogText) texts.get(lang)).okText);

		btn_close.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(listener != null) listener.onDialogClose();
			}
		});
		
		btn_ok.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Recorded through RateItem before the dialog goes away and before onDialogClick
				// runs.
				rateItem.clickRateButton(c);
				
				dialog.dismiss();
				if(listener != null) listener.onDialogClick();
			}
		});

		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With both cancel paths off, back presses and outside taps leave the dialog open, so only
		// the two buttons dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// Swallow the search key so it cannot interfere with the dialog
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_SEARCH)
					return true;
				else
					return false;
			}
		});
		dialog.setContentView(dialogView);
		rateItem.showRate(c);
		dialog.show();
	}
	
	/**
	 * Reads the primary locale of the context's configuration; the caller lowercases the result
	 * before the lookup.
	 */
	public static String getLanguage(Context c)
	{
		return c.getResources().getConfiguration().locale.getLanguage();
	}
	
	/**
	 * Empty for a locale with no country, in which case the combined key equals the bare language,
	 * e.g. "en" + "" gives en.
	 */
	public static String getCountry(Context c)
	{
		return c.getResources().getConfiguration().locale.getCountry();
	}
}
