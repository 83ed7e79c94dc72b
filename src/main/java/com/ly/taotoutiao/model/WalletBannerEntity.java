package com.ly.taotoutiao.model;

import java.util.List;

/**
 * Banners of the wallet page.
 */
public class WalletBannerEntity {
    public List<BannerEntity> focus_list;
}
