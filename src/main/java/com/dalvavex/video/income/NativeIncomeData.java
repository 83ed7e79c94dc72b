/*
 * Wraps one Torch native ad as IncomeData. bindNativeAd copies display fields out of the ad's JSON
 * content and, for app-download ads, its app info. Show, click, close and video events are then
 * forwarded to the wrapped ad. Until a bind succeeds the wrapped ad is null, so forwarding calls
 * do nothing and getters return defaults. Download status and progress can be changed afterwards
 * through the setters.
 */
package com.dalvavex.video.income;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.ak.torch.common.base.ActionCallBack;
import com.ak.torch.shell.nati.TorchNativeAd;
import com.dalvavex.utils.AppContext;
import com.dalvavex.utils.FormatUtil;
import com.dalvavex.utils.LogUtil;
import com.dalvavex.video.R;
import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.sdk.IncomeData;
import com.dalvavex.video.sdk.listener.AdH5InnerOpenListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeIncomeData extends IncomeData {

	/**
	 * Values stored in adType; only STYLE_VIDEO makes isVideoAd true.
	 */
	private static final int STYLE_SINGLE_IMG = 2;
	private static final int STYLE_VIDEO = 1;

	/**
	 * Compared with the SDK's action type to decide whether the ad is an app download.
	 */
	private static final int ACTION_APP = 1;

	/**
	 * INCOME_APP matches the type AdButtonHelper treats as an app ad.
	 */
	private static final int INCOME_NOT_APP = 1;
	private static final int INCOME_APP = 2;

	private TorchNativeAd nativeAd;

	private int adType;
	private int incomeType;
	private String title;
	private String description;
	private List<String> imageUrls;
	private String avatarUrl;
	private String videoUrl;
	private int duration;
	private String sourceIcon;
	private String buttonText;
	private String appName;
	private String appPackage;
	private String spaceId;

	private int width;
	private int height;
	private int progress;
	private int downloadStatus;
	private String appKey;
	private long createTime = System.currentTimeMillis();

	@Override
	public boolean isVideoAd() {
		return STYLE_VIDEO == adType;
	}

	/**
	 * Two ads match only when both carry a non-empty app key and the keys are equal ignoring case.
	 * Because only app ads set a key, non-app ads never match.
	 */
	public boolean isSameAd(NativeIncomeData data) {
		if (data == null || TextUtils.isEmpty(data.appKey)) {
			return false;
		}

		if (TextUtils.isEmpty(appKey)) {
			return false;
		}

		return appKey.compareToIgnoreCase(data.appKey) == 0;
	}

	/**
	 * Takes the non-empty "url" of each object in "imgs". If that array is missing or empty, it
	 * uses "contentimg" instead, so the result then has exactly one entry, possibly an empty
	 * string. Returns null only for null content.
	 */
	protected static List<String> parseImageUrls(JSONObject content) {
		if (content == null) {
			return null;
		}

		List<String> listImg = new ArrayList<>();

		JSONArray array = content.optJSONArray("imgs");
		if (array != null && array.length() > 0) {
			LogUtil.debug("ADtest", "AD_test IncomeResInfo images size:"+array.length());
			int len = array.length();
			for (int index = 0; index < len; index++) {
				JSONObject img = (JSONObject) array.opt(index);
				if (img != null && !TextUtils.isEmpty(img.optString("url"))) {
					listImg.add(img.optString("url"));
				}
			}
		} else {
			LogUtil.debug("ADtest", "AD_test IncomeResInfo images sigle size:0");
			listImg.add(content.optString("contentimg"));
		}

		return listImg;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public List<String> getContentImgs() {
		return imageUrls;
	}

	@Override
	public String getAvatarImgUrl() {
		return avatarUrl;
	}

	@Override
	public String getDescript() {
		return description;
	}

	@Override
	public int getDownloadStatus() {
		return downloadStatus;
	}

	@Override
	public int getIncomeType() {
		return incomeType;
	}

	@Override
	public boolean isTheSameAd(IncomeData ad) {
		if (ad instanceof NativeIncomeData) {
			if (nativeAd == null) {
				return false;
			} else {
				return isSameAd((NativeIncomeData) ad);
			}
		}
		return false;
	}

	@Override
	public String getAppStatusDesStr() {
		// Uses the ad's own "btntext" when present; otherwise falls back to the generic detail
		// label.
		if (!TextUtils.isEmpty(buttonText)) {
			return buttonText;
		} else {
			return AppContext.getContext().getString(R.string.ad_viewdetail);
		}
	}

	/**
	 * Read once when the instance is created; its presence decides how clicks are routed.
	 */
	AdH5InnerOpenListener h5ClickListener = VideoSdk.getInstance().getVideoOption().h5AdclickListener;
	private boolean shown = false;

	@Override
	public void OnAdShow(View view) {
		// Reports the impression to the SDK only once per instance, however often the view is
		// shown.
		if (shown) {
			return;
		}
		shown = true;

		if (nativeAd != null) {
			nativeAd.onAdShowed(view);
		}
	}

	@Override
	public void OnAdClick(final Activity context, View view, Point downPoint, Point upPoint) {
		if (nativeAd != null) {
			// Without a host H5 listener the SDK handles the click. With one, the SDK calls back,
			// and a code of 1 with a non-empty "path" passes that path to the host together with
			// the activity.
			if (h5ClickListener == null) {
				nativeAd.onAdClick(context, view, downPoint, upPoint);
			} else {
				nativeAd.onAdClick(context, view, 1, new ActionCallBack() {
					@Override
					public void onAction(int code, JSONObject jsonInfo) {
						if (code == 1) {
							String extUrl = jsonInfo.optString("path", "");
							if (!TextUtils.isEmpty(extUrl)) {
								h5ClickListener.OnH5AdClick(context, extUrl);
							}
						}
					}
				}, downPoint, upPoint);
			}
		}
	}

	@Override
	public void OnAdCloseed() {
		if (nativeAd != null) {
			nativeAd.onAdClosed();
		}
	}

	@Override
	public void OnAdCloseed(int reason, String arg) {
		if (nativeAd != null) {
			nativeAd.onAdClosed(reason, arg);
		}
	}

	@Override
	public String getDurationFormate() {
		// Null unless this is a video ad with a positive duration.
		if (duration > 0 && isVideoAd()) {
			return FormatUtil.formatDuration(duration);
		}
		return null;
	}

	@Override
	public String getKey() {
		if (nativeAd != null && nativeAd != null) {
			return nativeAd.getKey();
		}
		return "";
	}

	@Override
	public void onVideoChanged(int from, int to) {
		if (nativeAd != null) {
			nativeAd.onVideoChanged(from, to);
		}
	}

	@Override
	public void updateVideoProgress(int progress) {
		if (nativeAd != null) {
			nativeAd.updateVideoProgress(progress);
		}
	}

	@Override
	public String getPlayUrl() {
		return videoUrl;
	}

	@Override
	public int getDuration() {
		return duration;
	}

	@Override
	public String getSourceIcon() {
		return sourceIcon;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getProgress() {
		return progress;
	}

	@Override
	public int getStatus() {
		return downloadStatus;
	}

	@Override
	public void setProgress(int progress) {
		this.progress = progress;
	}

	@Override
	public void setStatus(int status) {
		downloadStatus = status;
	}

	@Override
	public String getContentImg() {
		if (imageUrls != null && imageUrls.size() > 0) {
			return imageUrls.get(0);
		}
		return null;
	}

	@Override
	public boolean isMultiPicStyle() {
		// A single image, or the one-entry fallback from parseImageUrls, counts as a
		// single-picture style.
		return imageUrls != null && imageUrls.size() > 1;
	}

	@Override
	public boolean parse(JSONObject json) {
		// not implement
		return false;
	}
	
	/**
	 * Returns false and changes nothing when the ad or its content is null. Otherwise it keeps the
	 * ad and overwrites the display fields from the content.
	 */
	public boolean bindNativeAd(TorchNativeAd nativeAd) {

		if (nativeAd == null) {
			return false;
		}

		JSONObject content = nativeAd.getContent();
		if (content == null) {
			return false;
		}

		this.nativeAd = nativeAd;

		title = content.optString("title");
		avatarUrl = content.optString("logo");
		imageUrls = parseImageUrls(content);
		description = content.optString("desc");

		width = content.optInt("w");
		height = content.optInt("h");

		sourceIcon = content.optString("icon");
		buttonText = content.optString("btntext");
		LogUtil.debug("ADtest", "AD_test IncomeResInfo parse mWidth:" + width + " mHeight:" + height + "componentName:" + buttonText);

		// Duration and play URL are read only for video ads; for other ads they keep their
		// defaults.
		if (nativeAd.hasVideo()) {
			adType = STYLE_VIDEO;
			duration = content.optInt("duration");
			videoUrl = content.optString("video");
		} else {
			adType = STYLE_SINGLE_IMG;
		}

		int actionType = nativeAd.getActionType();
		// App fields are copied only when non-empty, so missing keys leave earlier values in
		// place. The SDK's app status becomes downloadStatus, which AdButtonHelper uses as a table
		// index.
		if (ACTION_APP == actionType) {
			incomeType = INCOME_APP;

			JSONObject appInfo = nativeAd.getAPPInfo();
			if (appInfo != null && !TextUtils.isEmpty(appInfo.optString("app_name"))) {
				this.appName = appInfo.optString("app_name");
			}

			if (appInfo != null && !TextUtils.isEmpty(appInfo.optString("app_pkg"))) {
				this.appPackage = appInfo.optString("app_pkg");
			}

			if (appInfo != null && !TextUtils.isEmpty(appInfo.optString("key"))) {
				this.appKey = appInfo.optString("key");
			}

			downloadStatus = nativeAd.getAPPStatus();

		} else {
			incomeType = INCOME_NOT_APP;
		}

		return true;
	}
}
