/*
 * Runs each time the tracking alarm fires. When no sync is in progress and the ValmeNex context or
 * timer is missing, it reinitialises through AdsInitializer. Firings that arrive during a sync are
 * counted instead. It then either re-arms itself for one minute later or starts the alarms afresh.
 * All of this state lives in the SharedPreferences file named by ValmeNex's PName.
 */
package com.valmenex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

public class UsageTrackingAlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try{
            SharedPreferences sharedPreferences = context.getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE);
            if(!sharedPreferences.getBoolean("IS_SYNC_IN_PROGRESS", false)){
                if((ValmeNex.getInstance().getContext() == null) || (ValmeNex.getInstance().getTimer() == null)){
                    new AdsInitializer().initialize(context.getApplicationContext());
                }
            }else{
                // Each firing during a sync bumps TIMER_SYNC_ATTEMPT. On the fourth such firing
                // (the count goes from 3 to 4, which is greater than 3), the flag and the counter
                // are reset, so the next firing can reinitialise.
                new PrefsEditor(context).put("TIMER_SYNC_ATTEMPT", context.getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE).getInt("TIMER_SYNC_ATTEMPT", 0) + 1);
                if(context.getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE).getInt("TIMER_SYNC_ATTEMPT", 0) > 3){
                    new PrefsEditor(context).put("IS_SYNC_IN_PROGRESS", false);
                    new PrefsEditor(context).put("TIMER_SYNC_ATTEMPT", 0);
                }
            }
            // UsageTrackingService sets ALARM_MANAGER_COUNT when it schedules and zeroes it on
            // stop. While the count is positive, the same request-code-0 PendingIntent is
            // re-armed, so it replaces the pending alarm rather than adding a second one.
            if(context.getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE).getInt("ALARM_MANAGER_COUNT", 0) > 0){
                AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                Intent alarmIntent = new Intent(context.getApplicationContext(), UsageTrackingAlarmReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (60 * 1000), pendingIntent);
                AlarmHelper.refreshAlarms(context);
            }else{
                AlarmHelper.startAlarms(context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
