/*
 * Static getters and setters over a single private SharedPreferences file, each opening the file
 * again through prefs(context) with whatever Context it is given. Reads go straight to the file
 * with the default for that key. Every write is one apply(), so later reads in this process see
 * the new value at once while the disk write finishes in the background.
 */
package com.dravirel.app.gjdryz.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's saved settings in one SharedPreferences file. Unset strings read as "", the enter
 * count as 0 and the village position as -1 (none selected).
 */
public class UserPrefs {
    /**
     * Any Context of the app opens the same file under this name, so callers need not share a
     * particular Context.
     */
    private static final String FILE_NAME = "user_prefs";

    /**
     * Each key is written and read with one type only: EnterCount and VillagePosition as int, the
     * rest as String. SharedPreferences throws ClassCastException when a key is read as a type
     * other than the one stored.
     */
    private static final String ENTER_COUNT = "EnterCount";
    private static final String VILLAGE_ID = "VillageId";
    private static final String VILLAGE_NAME = "VillageName";
    private static final String PHONE = "Phone";
    private static final String ROOM_BUILDING = "RoomBuilding";
    private static final String ROOM_UNIT = "RoomUnit";
    private static final String ROOM_NUM = "RoomNum";
    private static final String REAL_NAME = "RealName";
    private static final String VILLAGE_POSITION = "VillagePosition";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The "" default means a getter cannot tell an unset key from one saved as "".
     */
    private static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * Passing null to putString removes the key, so a later read gives "" again.
     */
    private static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Kept as an int, so a caller counting entries reads, adds one and writes it back, e.g. 0
     * becomes 1 on the first run.
     */
    public static int getEnterCount(Context context) {
        return prefs(context).getInt(ENTER_COUNT, 0);
    }

    public static void setEnterCount(Context context, int count) {
        prefs(context).edit().putInt(ENTER_COUNT, count).apply();
    }

    public static String getVillageId(Context context) {
        return getString(context, VILLAGE_ID);
    }

    public static void setVillageId(Context context, String villageId) {
        setString(context, VILLAGE_ID, villageId);
    }

    public static String getVillageName(Context context) {
        return getString(context, VILLAGE_NAME);
    }

    public static void setVillageName(Context context, String villageName) {
        setString(context, VILLAGE_NAME, villageName);
    }

    public static String getPhone(Context context) {
        return getString(context, PHONE);
    }

    public static void setPhone(Context context, String phone) {
        setString(context, PHONE, phone);
    }

    public static String getRoomBuilding(Context context) {
        return getString(context, ROOM_BUILDING);
    }

    public static void setRoomBuilding(Context context, String roomBuilding) {
        setString(context, ROOM_BUILDING, roomBuilding);
    }

    public static String getRoomUnit(Context context) {
        return getString(context, ROOM_UNIT);
    }

    public static void setRoomUnit(Context context, String roomUnit) {
        setString(context, ROOM_UNIT, roomUnit);
    }

    public static String getRoomNum(Context context) {
        return getString(context, ROOM_NUM);
    }

    public static void setRoomNum(Context context, String roomNum) {
        setString(context, ROOM_NUM, roomNum);
    }

    public static String getRealName(Context context) {
        return getString(context, REAL_NAME);
    }

    public static void setRealName(Context context, String realName) {
        setString(context, REAL_NAME, realName);
    }

    /**
     * -1 is outside the 0-based range of list positions, so it cannot be mistaken for the first
     * entry.
     */
    public static int getVillagePosition(Context context) {
        return prefs(context).getInt(VILLAGE_POSITION, -1);
    }

    /**
     * Saving -1 here returns the preference to the same state as never selected.
     */
    public static void setVillagePosition(Context context, int position) {
        prefs(context).edit().putInt(VILLAGE_POSITION, position).apply();
    }
}
