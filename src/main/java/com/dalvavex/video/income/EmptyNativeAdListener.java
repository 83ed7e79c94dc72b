/*
 * Implements the Torch loader listener with no-op callbacks, so subclasses override only the
 * events they handle.
 */
package com.dalvavex.video.income;

import com.ak.torch.shell.base.TorchAdLoaderListener;
import com.ak.torch.shell.nati.TorchNativeAd;

import java.util.List;

public class EmptyNativeAdListener implements TorchAdLoaderListener<TorchNativeAd> {

    @Override
    public void onAdLoadSuccess(List<TorchNativeAd> list) {

    }

    @Override
    public void onAdLoadFailed(int errorCode, String errorMessage) {

    }
}
