/*
 * Stores a nullable Long id and five independent boolean flags, each with a getter and setter that
 * read or write the public field directly.
 */
package com.ly.taotoutiao.model.initsetting;

public class TwoJumpAdEntity {
    public Long id;
    public boolean baidu;
    public boolean sogou;
    public boolean gdt;
    public boolean calroza;
    public boolean snssdk;

    /**
     * All five flags are positional booleans, so arguments passed out of order compile but set the
     * wrong flag.
     */
    public TwoJumpAdEntity(Long id, boolean baidu, boolean sogou, boolean gdt, boolean calroza, boolean snssdk) {
        this.id = id;
        this.baidu = baidu;
        this.sogou = sogou;
        this.gdt = gdt;
        this.calroza = calroza;
        this.snssdk = snssdk;
    }

    /**
     * Leaves id null and all five flags false until setters or direct field writes change them.
     */
    public TwoJumpAdEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getBaidu() {
        return this.baidu;
    }

    public void setBaidu(boolean baidu) {
        this.baidu = baidu;
    }

    public boolean getSogou() {
        return this.sogou;
    }

    public void setSogou(boolean sogou) {
        this.sogou = sogou;
    }

    public boolean getGdt() {
        return this.gdt;
    }

    public void setGdt(boolean gdt) {
        this.gdt = gdt;
    }

    public boolean getCalroza() {
        return this.calroza;
    }

    public void setCalroza(boolean calroza) {
        this.calroza = calroza;
    }

    public boolean getSnssdk() {
        return this.snssdk;
    }

    public void setSnssdk(boolean snssdk) {
        this.snssdk = snssdk;
    }
}
