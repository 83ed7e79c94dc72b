/*
 * Holds a type and five further Long values under their field names as they stand. It has a full
 * constructor, an empty one, and a getter and setter for each field.
 */
package com.ly.taotoutiao.model.initsetting;

public class AdRedPacketSettingEntity {

    /**
     * The fields are boxed Long, so any of them may be null; unboxing a null getter result into a
     * long throws NullPointerException.
     */
    private Long type;
    private Long snssdk;
    private Long baidu;
    private Long gdt;
    private Long sougou;
    private Long calroza;

    /**
     * Arguments go in declaration order with type first; the no-argument constructor instead
     * leaves all six fields null.
     */
    public AdRedPacketSettingEntity(Long type, Long snssdk, Long baidu, Long gdt,
            Long sougou, Long calroza) {
        this.type = type;
        this.snssdk = snssdk;
        this.baidu = baidu;
        this.gdt = gdt;
        this.sougou = sougou;
        this.calroza = calroza;
    }
    public AdRedPacketSettingEntity() {
    }
    public Long getType() {
        return this.type;
    }
    public void setType(Long type) {
        this.type = type;
    }
    public Long getSnssdk() {
        return this.snssdk;
    }
    public void setSnssdk(Long snssdk) {
        this.snssdk = snssdk;
    }
    public Long getBaidu() {
        return this.baidu;
    }
    public void setBaidu(Long baidu) {
        this.baidu = baidu;
    }
    public Long getGdt() {
        return this.gdt;
    }
    public void setGdt(Long gdt) {
        this.gdt = gdt;
    }
    public Long getSougou() {
        return this.sougou;
    }
    public void setSougou(Long sougou) {
        this.sougou = sougou;
    }
    public Long getCalroza() {
        return this.calroza;
    }
    public void setCalroza(Long calroza) {
        this.calroza = calroza;
    }


}
