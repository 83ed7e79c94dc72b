/*
 * A news item that can be passed through a Parcel and persisted by NewsEntityDao. Once a
 * DaoSession is attached through __setDaoSession, the item can refresh, update and delete itself
 * through its DAO. It also loads its small_imgs list lazily from SmallImgsEntityDao by its id.
 * While detached, these operations throw DaoException. The Parcel constructor and writeToParcel
 * share one fixed field order, and small_imgs and the session are not part of it.
 */
package com.ly.taotoutiao.model.news.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class NewsEntity  implements Parcelable{
    public String category;//branch name
    public String category_id;//branch id
    public String topic;
    public String source;
    public long date;
    public String id;
    public String url;
    public int is_image_news;
    public int small_img_count;  //小图个数0，1，3 根据个数进行排版
    /**
     * Filled lazily by getSmall_imgs and never written to a Parcel, so it is null after a Parcel
     * round trip.
     */
    public List<SmallImgsEntity> small_imgs;

    public String channelId;//主要用户区分新闻 频道
    public int sflag;//是否被消失，0不消失，1消失
    public boolean isClick;//是否被点击
    public boolean isShow;//是否被曝光

    public String read_report_url;//用户阅读文章上报
    public String page_uuid;//客户端生成唯一uuid，表示这篇文章在当前页中的位置，这篇文章获取上报后，只要唯一uuid不变就不对此文上报

    public List<String> impression_url;//上报数组

    public boolean isReport;//是否已上报过，默认false，阅读文章超过上报时间后改为true
    /**
     * Transient, so it is excluded from Java serialization. It is set only through
     * __setDaoSession, and null means the entity is detached.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NewsEntityDao myDao;

    /**
     * Leaves every field at its default: null references, 0 numbers and false flags.
     */
    public NewsEntity() {
    }

    /**
     * The only public constructor that sets page_uuid, isReport and is_ad.
     */
    public NewsEntity(String category, String category_id, String topic,
            String source, long date, String id, String url, int is_image_news,
            int small_img_count, String channelId, int sflag, boolean isClick,
            boolean isShow,  String page_uuid, List<String> impression_url, boolean isReport,String read_report_url, int is_ad) {
        this.category = category;
        this.category_id = category_id;
        this.topic = topic;
        this.source = source;
        this.date = date;
        this.id = id;
        this.url = url;
        this.is_image_news = is_image_news;
        this.small_img_count = small_img_count;
        this.channelId = channelId;
        this.sflag = sflag;
        this.isClick = isClick;
        this.isShow = isShow;
        this.page_uuid = page_uuid;
        this.impression_url = impression_url;
        this.isReport = isReport;
        this.read_report_url = read_report_url;
        // is_ad is assigned only here. The other constructors leave it 0.
        this.is_ad = is_ad;
    }
    /**
     * Unlike the constructor above, this one leaves page_uuid null, isReport false and is_ad 0.
     */
    public NewsEntity(String category, String category_id, String topic,
                      String source, long date, String id, String url, int is_image_news,
                      int small_img_count, String channelId, int sflag, boolean isClick,
                      boolean isShow, List<String> impression_url,String read_report_url) {
        this.category = category;
        this.category_id = category_id;
        this.topic = topic;
        this.source = source;
        this.date = date;
        this.id = id;
        this.url = url;
        this.is_image_news = is_image_news;
        this.small_img_count = small_img_count;
        this.channelId = channelId;
        this.sflag = sflag;
        this.isClick = isClick;
        this.isShow = isShow;
        this.impression_url = impression_url;
        this.read_report_url = read_report_url;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * one side without the other shifts every later read.
     */
    protected NewsEntity(Parcel in) {
        category = in.readString();
        category_id = in.readString();
        topic = in.readString();
        source = in.readString();
        date = in.readLong();
        id = in.readString();
        url = in.readString();
        is_image_news = in.readInt();
        small_img_count = in.readInt();
        channelId = in.readString();
        sflag = in.readInt();
        // Booleans travel as one byte: 1 for true, 0 for false. Any nonzero byte is read back as
        // true.
        isClick = in.readByte() != 0;
        isShow = in.readByte() != 0;
        // A null list written by writeStringList comes back as null, not as an empty list.
        impression_url = in.createStringArrayList();
        read_report_url = in.readString();
        page_uuid = in.readString();
        isReport = in.readByte() != 0;
        is_ad = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field, ending with is_ad.
        dest.writeString(category);
        dest.writeString(category_id);
        dest.writeString(topic);
        dest.writeString(source);
        dest.writeLong(date);
        dest.writeString(id);
        dest.writeString(url);
        dest.writeInt(is_image_news);
        dest.writeInt(small_img_count);
        dest.writeString(channelId);
        dest.writeInt(sflag);
        dest.writeByte((byte) (isClick ? 1 : 0));
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeStringList(impression_url);
        dest.writeString(read_report_url);
        dest.writeString(page_uuid);
        dest.writeByte((byte) (isReport ? 1 : 0));
        dest.writeInt(is_ad);
    }

    /**
     * Setting the list to null makes the next getSmall_imgs call query it again. The method locks
     * the same monitor as the assignment in getSmall_imgs.
     */
    public synchronized void resetSmall_imgs() {
        small_imgs = null;
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // myDao is null until __setDaoSession attaches a non-null session, or after it is passed
        // null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }


    public String getCategory() {
        return this.category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public String getTopic() {
        return this.topic;
    }
    public void setTopic(String topic) {
        this.topic = topic;
    }
    public String getSource() {
        return this.source;
    }
    public void setSource(String source) {
        this.source = source;
    }
    public long getDate() {
        return this.date;
    }
    public void setDate(long date) {
        this.date = date;
    }
    public String getId() {
        return this.id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public int getIs_image_news() {
        return this.is_image_news;
    }
    public void setIs_image_news(int is_image_news) {
        this.is_image_news = is_image_news;
    }
    public int getSmall_img_count() {
        return this.small_img_count;
    }
    public void setSmall_img_count(int small_img_count) {
        this.small_img_count = small_img_count;
    }
    public int getSflag() {
        return this.sflag;
    }
    public void setSflag(int sflag) {
        this.sflag = sflag;
    }
    public boolean getIsClick() {
        return this.isClick;
    }
    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }
    public boolean getIsShow() {
        return this.isShow;
    }
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SmallImgsEntity> getSmall_imgs() {
        // The query runs outside the lock, so two threads may both query. Only the first result to
        // reach the synchronized block is kept.
        if (small_imgs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SmallImgsEntityDao targetDao = daoSession.getSmallImgsEntityDao();
            // Loads the SmallImgsEntity rows linked to this entity's id through the target DAO's
            // generated query.
            List<SmallImgsEntity> small_imgsNew = targetDao._queryNewsEntity_Small_imgs(id);
            synchronized (this) {
                // Checking again under the lock keeps a list that another thread assigned in the
                // meantime.
                if (small_imgs == null) {
                    small_imgs = small_imgsNew;
                }
            }
        }
        return small_imgs;
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Throws instead of deleting when no DAO is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // The same attachment check applies before an update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    public String getChannelId() {
        return this.channelId;
    }
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session, so passing null detaches both fields together.
        myDao = daoSession != null ? daoSession.getNewsEntityDao() : null;
    }
    public String getCategory_id() {
        return this.category_id;
    }
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
    public String getRead_report_url() {
        return this.read_report_url;
    }
    public void setRead_report_url(String read_report_url) {
        this.read_report_url = read_report_url;
    }

    public List<String> getImpression_url() {
        return impression_url;
    }

    public void setImpression_url(List<String> impression_url) {
        this.impression_url = impression_url;
    }

    public String getPage_uuid() {
        return page_uuid;
    }

    public void setPage_uuid(String page_uuid) {
        this.page_uuid = page_uuid;
    }

    public boolean getIsReport() {
        return isReport;
    }

    public void setIsReport(boolean isReport) {
        this.isReport = isReport;
    }
    /**
     * Defaults to 0 when the entity is built by the second constructor.
     */
    public int is_ad;

    /**
     * Delegates to the protected Parcel constructor, so parcel reading stays in one place.
     */
    public static final Creator<NewsEntity> CREATOR = new Creator<NewsEntity>() {
        @Override
        public NewsEntity createFromParcel(Parcel in) {
            return new NewsEntity(in);
        }

        @Override
        public NewsEntity[] newArray(int size) {
            return new NewsEntity[size];
        }
    };

    public int getIs_ad() {
        return is_ad;
    }

    public void setIs_ad(int is_ad) {
        this.is_ad = is_ad;
    }
}
