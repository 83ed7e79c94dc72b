// Stand-in for the 360 ad SDKs (AKAD and Torch, com.ak.*, not served by Maven Central). Ads come
// only from the vendor's ad server, out of reach here: every request answers "no ad" through its
// failure callback, on the main thread.
package com.ak.torch.shell.base;

import java.util.ArrayList;
import java.util.List;

/** What an ad request asks for: the space, the number of ads, their sizes and kinds. */
public class TorchAdSpace {
    public static final int INFO_SINGLE_IMG = 1;
    public static final int INFO_MULTI_IMG = 2;
    public static final int INFO_VIDEO = 3;

    private final String adSpaceId;
    private int adNum = 1;
    private final List<int[]> adSizes = new ArrayList<>();
    private final List<Integer> adInfoTypes = new ArrayList<>();

    public TorchAdSpace(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public TorchAdSpace setAdNum(int adNum) {
        this.adNum = adNum;
        return this;
    }

    public TorchAdSpace addAdSize(int width, int height) {
        adSizes.add(new int[]{width, height});
        return this;
    }

    public TorchAdSpace addAdInfoType(int... types) {
        for (int type : types) adInfoTypes.add(type);
        return this;
    }
}
