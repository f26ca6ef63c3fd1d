package com.valmenex;

import android.content.Context;
import android.content.Intent;

/**
 * Starts and feeds the usage-tracking alarm chain (UsageTrackingService, UsageTrackingAlarmReceiver).
 */
public final class AlarmHelper {

    /**
     * Starts UsageTrackingService with ACTION.START; it arms the first alarm only while
     * ONGOING_OFFER_COUNT is above 0 and sets ALARM_MANAGER_COUNT to
     * ALARM_MANAGER_SYNC_ATTEMPT_COUNT.
     */
    public static void startAlarms(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), UsageTrackingService.class);
        intent.setAction("ACTION.START");
        context.getApplicationContext().startService(intent);
    }

    /**
     * One alarm tick: counts it off ALARM_MANAGER_COUNT (at 0 the receiver goes back to
     * startAlarms, which re-checks the ongoing offers) and reports the minute of play to the
     * server.
     */
    public static void refreshAlarms(Context context) {
        int count = context.getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE).getInt("ALARM_MANAGER_COUNT", 0);
        new PrefsEditor(context).put("ALARM_MANAGER_COUNT", count - 1);
        ValmeNex.getInstance().getApiService().sync(ValmeNex.requestBody(context)).enqueue(new ApiResponseCallback(ValmeNex.getInstance().getHelper()));
    }
}
