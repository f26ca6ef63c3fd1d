/*
 * Unbound service that starts or stops the one-minute tracking alarm according to the intent's
 * action string. ACTION.START arms the alarm only when ONGOING_OFFER_COUNT is positive, copying
 * ALARM_MANAGER_SYNC_ATTEMPT_COUNT into ALARM_MANAGER_COUNT, which UsageTrackingAlarmReceiver
 * reads to decide whether to keep re-arming. ACTION.STOP zeroes that count, cancels the alarm and
 * stops the service.
 */
package com.valmenex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

public class UsageTrackingService extends Service
{
    @Override
    public final IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {
        try{
            // A null intent or action throws here and is caught by the outer handler, and
            // START_STICKY is still returned.
            if(intent.getAction().equals("ACTION.START")){
                scheduleAlarm();
            }else{
                if(intent.getAction().equals("ACTION.STOP")){
                    stopForeground(true);
                    stopSelf(startId);
                    try{
                        // The PendingIntent rebuilt for cancel uses the same receiver class and
                        // request code 0 as the scheduled one, which is what lets AlarmManager
                        // match and cancel it.
                        new PrefsEditor(this).put("ALARM_MANAGER_COUNT", 0);
                        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(this, 0, new Intent(this, UsageTrackingAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return START_STICKY;
    }

    public final void scheduleAlarm() {
        if(getSharedPreferences(ValmeNex.getInstance().getPName(), MODE_PRIVATE).getInt("ONGOING_OFFER_COUNT", 0) > 0){
            new PrefsEditor(this).put("ALARM_MANAGER_COUNT", getSharedPreferences(ValmeNex.getInstance().getPName(), MODE_PRIVATE).getInt("ALARM_MANAGER_SYNC_ATTEMPT_COUNT", 0));
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent intent = new Intent(this, UsageTrackingAlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (60 * 1000), pendingIntent);
        }
    }
}
