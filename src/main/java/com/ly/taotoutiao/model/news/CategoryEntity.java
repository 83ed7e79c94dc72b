/*
 * A news or video channel that is both a greenDAO entity and a Parcelable. The five stored fields
 * are set through the constructor or the setters, and detail is set directly. All six fields
 * travel through writeToParcel and the Parcel constructor in the same order. equals and hashCode
 * compare only id and desc, so two objects for one channel match even when their isChoose, type,
 * position or detail differ.
 */
package com.ly.taotoutiao.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.ly.greendao.gen.CategoryEntityDao;
import com.ly.greendao.gen.DaoSession;

import java.util.List;

/**
 * 频道(新闻/视频栏目). id, desc, isChoose, type and position are stored in CATEGORY_ENTITY;
 * detail, the channel's category at each source, comes only with the server's channel list.
 */
public class CategoryEntity implements Parcelable {
    public Long id;
    public String desc;
    /**
     * A boxed Integer that can be null. The parcel code uses writeValue and readValue for it so
     * that a null survives the round trip.
     */
    public Integer isChoose;
    public int type;
    public int position;
    /**
     * Not among the five constructor arguments, so an entity built by that constructor has detail
     * null until it is set.
     */
    public List<SourceEntity> detail;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CategoryEntityDao myDao;

    public CategoryEntity() {
    }

    public CategoryEntity(Long id, String desc, Integer isChoose, int type, int position) {
        this.id = id;
        this.desc = desc;
        this.isChoose = isChoose;
        this.type = type;
        this.position = position;
    }

    protected CategoryEntity(Parcel in) {
        // Reads in exactly the order writeToParcel writes: id, desc, isChoose, type, position,
        // detail. Changing one side alone would shift every later field.
        id = (Long) in.readValue(Long.class.getClassLoader());
        desc = in.readString();
        isChoose = (Integer) in.readValue(Integer.class.getClassLoader());
        type = in.readInt();
        position = in.readInt();
        // A null list written by writeTypedList comes back here as null, not as an empty list.
        detail = in.createTypedArrayList(SourceEntity.CREATOR);
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getDesc() {
        return this.desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public Integer getIsChoose() {
        return this.isChoose;
    }
    public void setIsChoose(Integer isChoose) {
        this.isChoose = isChoose;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getPosition() {
        return this.position;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity from its DAO.
        myDao = daoSession != null ? daoSession.getCategoryEntityDao() : null;
    }

    /** The same channel: same id and same name. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategoryEntity)) {
            return false;
        }
        CategoryEntity other = (CategoryEntity) o;
        // Two channels with the same id but different names are unequal, e.g. id 5 with desc
        // "Tech" against id 5 with desc "Science". Two nulls in the same field count as equal.
        return (id == null ? other.id == null : id.equals(other.id))
                && (desc == null ? other.desc == null : desc.equals(other.desc));
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal objects hash alike. For example, a null
        // id and a null desc give 0.
        return 31 * (id == null ? 0 : id.hashCode()) + (desc == null ? 0 : desc.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id or isChoose distinct from 0, which writeInt could not do.
        dest.writeValue(id);
        dest.writeString(desc);
        dest.writeValue(isChoose);
        dest.writeInt(type);
        dest.writeInt(position);
        dest.writeTypedList(detail);
    }

    public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
        @Override
        public CategoryEntity createFromParcel(Parcel in) {
            return new CategoryEntity(in);
        }

        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };
}
