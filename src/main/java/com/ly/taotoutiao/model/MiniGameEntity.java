/*
 * Mutable record of one mini game: an optional boxed id, five text fields, a last click time and a
 * click count. Every field is public and also has a plain getter and setter, so direct writes and
 * setter calls change the same state, with no checks on either path.
 */
package com.ly.taotoutiao.model;

public class MiniGameEntity {

    /**
     * Boxed Long rather than long, so it can be null, which is its value after the no-arg
     * constructor.
     */
    public Long _id;
    public String game_id;
    public String game_name;
    public String slogan;
    public String game_icon_url;
    public String game_icon_url_square;
    public long last_click_time;
    public int click_times;

    /**
     * Copies all eight arguments as given. Several neighbouring parameters are Strings, such as
     * the two icon URLs, so the compiler cannot catch them being passed in swapped order.
     */
    public MiniGameEntity(Long _id, String game_id, String game_name, String slogan, String game_icon_url, String game_icon_url_square, long last_click_time, int click_times) {
        this._id = _id;
        this.game_id = game_id;
        this.game_name = game_name;
        this.slogan = slogan;
        this.game_icon_url = game_icon_url;
        this.game_icon_url_square = game_icon_url_square;
        this.last_click_time = last_click_time;
        this.click_times = click_times;
    }

    /**
     * Leaves _id and the strings null, and last_click_time and click_times zero.
     */
    public MiniGameEntity() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getGame_icon_url() {
        return game_icon_url;
    }

    public void setGame_icon_url(String game_icon_url) {
        this.game_icon_url = game_icon_url;
    }

    public String getGame_icon_url_square() {
        return game_icon_url_square;
    }

    public void setGame_icon_url_square(String game_icon_url_square) {
        this.game_icon_url_square = game_icon_url_square;
    }

    public long getLast_click_time() {
        return last_click_time;
    }

    public void setLast_click_time(long last_click_time) {
        this.last_click_time = last_click_time;
    }

    public int getClick_times() {
        return click_times;
    }

    public void setClick_times(int click_times) {
        this.click_times = click_times;
    }

}
