/*
 * Keeps heading as whole degrees in the range 0 to 360, taken from the rotation-vector sensor.
 * start registers for that sensor only when wanted is set, and stop unregisters. Both are
 * synchronized and guarded by active, so repeated calls do nothing.
 */
package app.locstate;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.location.LogManager;

public final class OrientationListener implements SensorEventListener {

    public boolean wanted;

    public boolean active;

    public SensorManager sensorManager;

    public float heading;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float direction;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ROTATION_VECTOR: {
                float[] rotationVector = (float[]) event.values.clone();
                float[] rotationMatrix = new float[9];

                try {
                    SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
                    float[] orientation = new float[3];
                    SensorManager.getOrientation(rotationMatrix, orientation);
                    // orientation[0] is the azimuth in radians from -π to π, so direction lies
                    // between -180 and 180 degrees.
                    direction = (float) Math.toDegrees((double) orientation[0]);
                    this.heading = direction;
                    // 转换为0~360度
                    direction = direction < 0.0F ? direction + 360.0F : direction;
                    // For example, -90.4 becomes 269.6 and is stored as 269, while 45.7 is stored
                    // as 45.
                    this.heading = (float) Math.floor(direction);
                } catch (Exception e) {
                    // Any failure in the conversion resets heading to 0.
                    this.heading = 0.0F;
                    break;
                }
            }

            default:
                break;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final synchronized void start() {
        if (this.active) {
            return;
        }
        if (this.wanted) {
            if (this.sensorManager == null) {
                this.sensorManager = (SensorManager) LogManager.context.getSystemService(Context.SENSOR_SERVICE);
            }
            SensorManager sensorManager = this.sensorManager;
            if (sensorManager != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
                if ((sensor != null) && (this.wanted)) {
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
            // active becomes true even when no manager or sensor was found, so further start calls
            // return early until stop runs.
            this.active = true;
        }
    }

    public final synchronized void stop() {
        if (!this.active) {
            return;
        }
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            // Dropping the manager makes the next start fetch it again from the context.
            this.sensorManager = null;
        }
        this.active = false;
    }
}
