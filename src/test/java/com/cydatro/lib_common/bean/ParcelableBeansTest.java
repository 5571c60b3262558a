/*
 * Checks that three Parcelable beans and their nested response beans come back from a Parcel
 * unchanged. It compares the Gson JSON of original and copy, so every field counts without relying
 * on equals. Fields are filled by reflection with distinct values and some nulls, and the final
 * checks cover a null nested bean and null lists.
 */
package com.cydatro.lib_common.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableBeansTest {

    private static <T> T roundTrip(Parcelable bean, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would read past the written data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Gives each String / Integer field its own value; every third stays null. */
    private static <T> T fill(T bean) throws IllegalAccessException {
        int i = 0;
        for (Field f : bean.getClass().getFields()) {
            // Static fields are skipped before the counter moves. Of the rest, every third is left
            // null, so the first three counted fields become name1, name2 and null. Counted fields
            // that are neither String nor Integer keep their value but still advance the counter.
            if (Modifier.isStatic(f.getModifiers()) || ++i % 3 == 0) {
                continue;
            }
            if (f.getType() == String.class) {
                // Name plus counter gives each field a different value, so two swapped fields
                // would change the JSON.
                f.set(bean, f.getName() + i);
            } else if (f.getType() == Integer.class) {
                f.set(bean, i);
            }
        }
        return bean;
    }

    @Test
    public void beansRoundTripWithNullsAndLists() throws IllegalAccessException {
        Gson gson = new Gson();
        AnomalyBean anomaly = fill(new AnomalyBean());
        // One filled and one all-null element, so both the list's order and its null fields have
        // to survive.
        anomaly.response_json = new AnomalyBean.ResponseJsonBean(Arrays.asList(
                fill(new AnomalyBean.ResponseJsonBean.ExceptionListBean()), new AnomalyBean.ResponseJsonBean.ExceptionListBean()));
        assertEquals(gson.toJson(anomaly), gson.toJson(roundTrip(anomaly, AnomalyBean.CREATOR)));

        RecordHistoryBean history = fill(new RecordHistoryBean());
        history.response_json = new RecordHistoryBean.ResponseJsonBean();
        history.response_json.exceptionLogList = Arrays.asList(
                fill(new RecordHistoryBean.ResponseJsonBean.ExceptionLogListBean()), new RecordHistoryBean.ResponseJsonBean.ExceptionLogListBean());
        assertEquals(gson.toJson(history), gson.toJson(roundTrip(history, RecordHistoryBean.CREATOR)));

        NotificationBean notification = fill(new NotificationBean());
        assertEquals(gson.toJson(notification), gson.toJson(roundTrip(notification, NotificationBean.CREATOR)));

        // a null response_json stays null; a null list comes back empty
        anomaly.response_json = null;
        assertNull(roundTrip(anomaly, AnomalyBean.CREATOR).response_json);
        history.response_json.exceptionLogList = null;
        assertTrue(roundTrip(history, RecordHistoryBean.CREATOR).response_json.exceptionLogList.isEmpty());
        assertTrue(roundTrip(new AnomalyBean.ResponseJsonBean(), AnomalyBean.ResponseJsonBean.CREATOR).exceptionList.isEmpty());
    }
}
