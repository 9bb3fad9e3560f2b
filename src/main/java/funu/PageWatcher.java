/*
 * Detects shakes from the accelerometer and notifies one listener. Call start to register with the
 * sensor service and stop to unregister. setListener may be called at any time, and a null
 * listener just suppresses notifications.
 */
package funu;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.talnero.core.Logger;

public class PageWatcher implements SensorEventListener {

    public interface ShakeListener {
        void onShake();
    }

    private SensorManager sensorManager = null;
    private ShakeListener listener = null;

    public PageWatcher(Context con) {
        sensorManager = (SensorManager) con.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Any single axis beyond 40 m/s² in either direction counts as a shake. No gap between
            // calls is enforced, so one shake can fire onShake several times.
            if (Math.abs(values[0]) > 40 || Math.abs(values[1]) > 40 || Math.abs(values[2]) > 40)  {
                Logger.log("ShakeUtils", "sensor value ==  " + values[0] + " " + values[1] +" " + values[2]);
                if (listener != null) {
                    listener.onShake();
                }
            }
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }
}
