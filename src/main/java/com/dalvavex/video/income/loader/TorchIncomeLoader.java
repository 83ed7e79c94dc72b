/*
 * Loads native ads from the Torch SDK for one ad space and stores them in an IncomeAdCache
 * supplied through setCallback. loadAds issues SDK requests and marks a request as in flight. The
 * listener clears that mark, then converts, preloads and caches results on a background thread.
 * getAdItem takes an ad from the cache and can trigger a refill. Results arriving while no cache
 * is set are discarded.
 */
package com.dalvavex.video.income.loader;

import android.text.TextUtils;

import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdLoaderListener;
import com.ak.torch.shell.base.TorchAdSpace;
import com.ak.torch.shell.nati.TorchNativeAd;
import com.ak.torch.shell.nati.TorchNativeAdLoader;
import com.dalvavex.analytics.Analytics;
import com.dalvavex.utils.AppContext;
import com.dalvavex.utils.LogUtil;
import com.dalvavex.utils.thread.BackgroundExecutors;
import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.preload.ImagePreloader;
import com.dalvavex.video.income.EmptyNativeAdListener;
import com.dalvavex.video.income.NativeIncomeData;
import com.dalvavex.video.income.imagesize.ImageSizeStyles;
import com.dalvavex.video.income.cache.IncomeAdCache;
import com.dalvavex.video.income.loader.base.BaseIncomeLoader;
import com.dalvavex.video.income.style.ImageSizeEnumStyle;
import com.dalvavex.video.sdk.IncomeData;
import com.dalvavex.video.sdk.IncomeLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TorchIncomeLoader extends BaseIncomeLoader implements IncomeLoader {
	private TorchNativeAdLoader adLoader;

	private String spaceId;
	/**
	 * Set by loadAds and cleared by either listener callback, so a new request starts only after
	 * the SDK answers.
	 */
	private AtomicBoolean loading = new AtomicBoolean(false);
	private IncomeAdCache callback;
	/**
	 * Used only for the request-time debug log.
	 */
	private long requestStartTime;
	private long loadFinishTime;

	public TorchIncomeLoader(String spaceId, int AdNum, boolean isListLoder) {
		initLoader(spaceId, AdNum, isListLoder);
	}

	private TorchAdLoaderListener listener = new EmptyNativeAdListener() {

		@Override
		public void onAdLoadSuccess(final List<TorchNativeAd> adList) {
			// Cleared before the empty check so an empty result still allows the next request.
			loading.set(false);
			if (adList == null || adList.size() <= 0) { return; }

			Analytics.reportEvent(AppContext.getContext(), "load_ad", "result", spaceId, "", "sucess");

			// Conversion and image preloading run off the listener thread. The cache insert locks
			// this loader, the same monitor getAdItem and Size use.
			BackgroundExecutors.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					loadFinishTime = System.currentTimeMillis();
					long duation = loadFinishTime - requestStartTime;

					List<IncomeData> listAd = convertToIncomeData(adList);

					if (listAd != null && listAd.size() > 0) {
						cacheImages(listAd);
					}

					LogUtil.debug("incomeloder", String.format("adid %s request time is %d size is %d", spaceId, duation, listAd.size()));

					synchronized (TorchIncomeLoader.this) {
						if (callback != null) {
							callback.addAds(listAd);
						}
					}
				}
			});
		}

		@Override
		public void onAdLoadFailed(int errorCode, String errorMessage) {
			// Appends the message when present; for example, code 5 with message "timeout" is
			// reported as "5_timeout".
			String err = String.valueOf(errorCode);
			if (!TextUtils.isEmpty(errorMessage)) {
				err = err + "_" + errorMessage;
			}
			Analytics.reportEvent(AppContext.getContext(), "load_ad", "result", spaceId, err, "faild");
			loading.set(false);
		}
	};
	
	/**
	 * Returns null for null or empty input. Otherwise it skips null ads and ads that fail to bind,
	 * so the list can be shorter than the input or empty.
	 */
	public static List<IncomeData> convertToIncomeData(List<TorchNativeAd> adList) {
		if (adList == null || adList.size() <= 0) {
			return null;
		}
		
		int size = adList.size();
		List<IncomeData> list = new ArrayList<IncomeData>(size);
		for (int index = 0; index < size; index++) {
			TorchNativeAd ad = adList.get(index);
			if (ad == null) {
				continue;
			}
			NativeIncomeData tmpAd = new NativeIncomeData();
			if (tmpAd.bindNativeAd(ad)) {
				list.add(tmpAd);
			}
		}
		
		return list;
	}
	
	public void setCallback(IncomeAdCache incomeAdCache) {
		this.callback = incomeAdCache;
	}

	/**
	 * Collects every content image URL across all ads into a single preload call, and skips the
	 * call when none are found.
	 */
	private void cacheImages(List<IncomeData> listAd) {
		if (listAd == null || listAd.isEmpty()) {
			return;
		}

		List<String> list = new ArrayList<>();

		int len = listAd.size();
		for (int index = 0; index < len; index++) {
			IncomeData ad = listAd.get(index);
			if (ad == null || ad.getContentImgs() == null || ad.getContentImgs().size() <= 0) {
				continue;
			}

			list.addAll(ad.getContentImgs());
		}

		if (list.isEmpty()) {
			return;
		}

		ImagePreloader.getInstance().preload(list);
	}

	/**
	 * Feed-list loaders request every image size from ImageSizeStyles with positive width and
	 * height, and accept single-image, multi-image and video ads. Other loaders accept only
	 * single-image ads.
	 */
	private void initLoader(String spaceid, int adNum, boolean isInFeedList) {
		spaceId = spaceid;

		TorchAdSpace adSpace = new TorchAdSpace(spaceid);
		adSpace.setAdNum(adNum);
		LogUtil.debug("AD_test", "AD_test createLoader  spaceid:"+spaceid);

		if (isInFeedList) {
			ImageSizeEnumStyle[] styles = ImageSizeStyles.instance.getStyles();
			for (int index = 0; index < styles.length; index++) {
				ImageSizeEnumStyle imageSizeEnumStyle = styles[index];
				if (imageSizeEnumStyle != null && imageSizeEnumStyle.width > 0 && imageSizeEnumStyle.height > 0) {
					LogUtil.debug("AD_test", "AD_test imageSizeEnumStyle.mWidth:"+imageSizeEnumStyle.width);
					LogUtil.debug("AD_test", "AD_test imageSizeEnumStyle.mHeight:"+imageSizeEnumStyle.height);
					adSpace.addAdSize(imageSizeEnumStyle.width, imageSizeEnumStyle.height);
				}
			}
			adSpace.addAdInfoType(TorchAdSpace.INFO_SINGLE_IMG, TorchAdSpace.INFO_MULTI_IMG, TorchAdSpace.INFO_VIDEO);
		} else {
			adSpace.addAdInfoType(TorchAdSpace.INFO_SINGLE_IMG);
		}

		// Registers the listener with the SDK and applies the SDK request headers as extras when
		// they exist.
		adLoader = TorchAd.getNativeAdLoader(AppContext.getContext(), listener, adSpace);
		HashMap<String, String> extras = VideoSdk.getInstance().getRequestHeaders();
		if (extras !=null) {
			adLoader.setExtras(extras);
		}
	}

	/**
	 * Does nothing once the cache holds at least adNum ads. The begin event is reported even if a
	 * request is already in flight. Otherwise the SDK's loadAds is called adNum times; for
	 * example, adNum 1 with an empty cache gives one SDK call.
	 */
	@Override
	public void loadAds(int adNum) {
		if (adLoader == null) { return; }

		if (Size() >= adNum) { return; }

		String adNumStr = String.valueOf(adNum);

		Analytics.reportEvent(AppContext.getContext(), "load_ad", "begin", spaceId, adNumStr,

				"");

		if (!loading.get()) {
			loading.set(true);

			requestStartTime = System.currentTimeMillis();

			for (int index = 0; index < adNum; index++) {
				adLoader.loadAds();
			}

			onRequestStarted(3);
		}

	}

	@Override
	public void onDestroy() {
		if (adLoader != null) {
			// Also empties the cache once the SDK loader is destroyed.
			listener = null;
			adLoader.destroy();
			if (callback != null) {
				callback.clear();
			}
		}
	}

	@Override
	public synchronized IncomeData getAdItem(boolean autoload) {
		if (callback != null) {
			IncomeData ad = callback.getAd();
			if (autoload && !loading.get()) {
				loadAds(1);
			}
			return ad;
		}
		return null;
	}

	@Override
	public synchronized int Size() {
		if (callback != null) {
			return callback.size();
		}
		return 0;
	}
}
