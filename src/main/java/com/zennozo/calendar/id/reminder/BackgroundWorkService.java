package com.zennozo.calendar.id.reminder;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

/**
 * A started service that hands each start Intent, one at a time, to onHandleIntent on its own
 * worker thread, and stops itself when the work is done.
 */
public abstract class BackgroundWorkService extends Service
{
    private final String name;
    private Handler handler;

    public BackgroundWorkService(String name)
    {
        this.name = name;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                onHandleIntent(intent);
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        handler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    abstract void onHandleIntent(Intent intent);
}
