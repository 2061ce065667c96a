package com.zaltabex.lib_data.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

public class ClockInEntity implements Parcelable {

    private long id;
    private long create_time;
    private String content;
    private String photos;
    private long date;
    private String day;
    private String month;

    public ClockInEntity() {
    }

    protected ClockInEntity(Parcel in) {
        id = in.readLong();
        create_time = in.readLong();
        content = in.readString();
        photos = in.readString();
        date = in.readLong();
        day = in.readString();
        month = in.readString();
    }

    public static final Creator<ClockInEntity> CREATOR = new Creator<ClockInEntity>() {
        @Override
        public ClockInEntity createFromParcel(Parcel in) {
            return new ClockInEntity(in);
        }

        @Override
        public ClockInEntity[] newArray(int size) {
            return new ClockInEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(create_time);
        dest.writeString(content);
        dest.writeString(photos);
        dest.writeLong(date);
        dest.writeString(day);
        dest.writeString(month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
