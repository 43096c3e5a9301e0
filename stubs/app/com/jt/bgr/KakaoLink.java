package com.jt.bgr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the KakaoTalk link library, which can't be had here: it builds the share intent
 * for KakaoTalk from its arguments, and says whether an installed app answers it.
 */
public class KakaoLink {

	Context context;
	Intent intent;

	public KakaoLink(Context context, String url, String appId, String appVer, String message,
			String appName, String encoding) throws UnsupportedEncodingException {
		this.context = context;
		String uri = "kakaolink://sendurl?msg=" + URLEncoder.encode(message, encoding)
				+ "&url=" + URLEncoder.encode(url, encoding)
				+ "&appid=" + URLEncoder.encode(appId, encoding)
				+ "&appver=" + URLEncoder.encode(appVer, encoding)
				+ "&appname=" + URLEncoder.encode(appName, encoding);
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
	}

	public boolean isAvailable() {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	public Intent getIntent() {
		return intent;
	}
}
