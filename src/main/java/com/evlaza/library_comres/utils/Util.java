package com.evlaza.library_comres.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.MobileBean;
import com.google.gson.GsonBuilder;
import com.rallanix.org.Dial.bean.MailistModel;
import com.telrotro.andbase.utils.AndTextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Request helpers (time stamp, MD5, JSON), contact and call-log access, and date texts.
 */
public class Util {


    /**
     * 请求时间戳: the current local time as yyyyMMddHHmmss, e.g. "20240105093007". It is appended
     * to the URL head before hashing for the Authorization header.
     */
    public static String time() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String MD5Encode(String str) {
        return AndTextUtil.getMD5ofStr(str).toLowerCase();
    }

    /**
     * The request parameters as one JSON object, e.g. {"ID":"42","Device_type":1}.
     */
    public static String mapToJson(Map<String, Object> map) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(map);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 通话记录: the phone's call log, newest first, as name (null for unknown numbers) and number.
     */
    public static List<MobileBean> getDataList(Context context) {
        List<MobileBean> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER}, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new MobileBean(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 手机通讯录: one entry per phone number. Rows without a number are skipped and line breaks are
     * removed from numbers.
     */
    public static List<MailistModel> getPhoneContacts(Context context) {
        List<MailistModel> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                MailistModel bean = new MailistModel();
                bean.setMailname(cursor.getString(0));
                bean.setMailnumber(number.replace("\n", ""));
                list.add(bean);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Saves the call-back service as a phone contact: bean.Name with every number of bean.Info.
     * Nothing is written when a contact of that name is already there.
     */
    public static void insertDataToLocalAddress(Context context, CallBackTelAllBean bean) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID},
                ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[]{bean.Name}, null);
        if (cursor != null) {
            boolean exists = cursor.getCount() > 0;
            cursor.close();
            if (exists) {
                return;
            }
        }
        Uri rawUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
        long rawContactId = ContentUris.parseId(rawUri);

        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, bean.Name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);

        if (bean.Info != null) {
            for (String number : bean.Info) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            }
        }
    }

    /**
     * Milliseconds as text in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String convert2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * True while the "yyyy-MM-dd HH:mm:ss" time still lies in the future.
     */
    public static boolean compareTime(String endTime) {
        return calculateTime(endTime) > 0;
    }

    /**
     * Milliseconds from now until the "yyyy-MM-dd HH:mm:ss" time; negative once it has passed,
     * 0 when the text does not parse.
     */
    public static long calculateTime(String endTime) {
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime);
            return end.getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A remaining time in milliseconds as days, hours, minutes and seconds, e.g. "2天03时04分05秒".
     */
    public static String calculateTime2(long time) {
        long seconds = time / 1000;
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        long minutes = seconds % 3600 / 60;
        return String.format(Locale.CHINA, "%d天%02d时%02d分%02d秒", days, hours, minutes, seconds % 60);
    }

    /**
     * How long ago time was, seen from now (both in milliseconds): "刚刚" under a minute, then
     * minutes, hours and days up to a week, after that the date as yyyy-MM-dd.
     */
    public static String showDateTime3(long time, long now) {
        long minutes = (now - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return convert2String(time, "yyyy-MM-dd");
    }
}
