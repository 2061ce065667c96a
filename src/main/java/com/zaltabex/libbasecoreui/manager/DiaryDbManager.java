package com.zaltabex.libbasecoreui.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaltabex.lib_data.entity.db.ClockInEntity;
import com.zaltabex.libbasecoreui.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Clock-in diary entries in SQLite; every query lists the newest entry first.
 */
public class DiaryDbManager extends SQLiteOpenHelper {

    private static final String TABLE = "clock_in";
    private static DiaryDbManager instance;

    private DiaryDbManager(Context context) {
        super(context, "diary.db", null, 1);
    }

    public static synchronized DiaryDbManager getInstance() {
        if (instance == null) {
            instance = new DiaryDbManager(BaseApplication.getApplication());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, create_time INTEGER,"
                + " content TEXT, photos TEXT, date INTEGER, day TEXT, month TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveClockInEntity(ClockInEntity entity) {
        ContentValues values = new ContentValues();
        values.put("create_time", entity.getCreate_time());
        values.put("content", entity.getContent());
        values.put("photos", entity.getPhotos());
        values.put("date", entity.getDate());
        values.put("day", entity.getDay());
        values.put("month", entity.getMonth());
        entity.setId(getWritableDatabase().insert(TABLE, null, values));
    }

    public void deleteClockInEntity(ClockInEntity entity) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(entity.getId())});
    }

    public List<ClockInEntity> getClockInDiaryData(String day) {
        return query("day = ?", day);
    }

    public List<ClockInEntity> getClockInDiaryDataByMonth(String month) {
        return query("month = ?", month);
    }

    private List<ClockInEntity> query(String where, String value) {
        List<ClockInEntity> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, where, new String[]{value},
                null, null, "create_time DESC, id DESC")) {
            while (c.moveToNext()) {
                ClockInEntity entity = new ClockInEntity();
                entity.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                entity.setCreate_time(c.getLong(c.getColumnIndexOrThrow("create_time")));
                entity.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                entity.setPhotos(c.getString(c.getColumnIndexOrThrow("photos")));
                entity.setDate(c.getLong(c.getColumnIndexOrThrow("date")));
                entity.setDay(c.getString(c.getColumnIndexOrThrow("day")));
                entity.setMonth(c.getString(c.getColumnIndexOrThrow("month")));
                list.add(entity);
            }
        }
        return list;
    }
}
