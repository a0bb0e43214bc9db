// Stand-in for play-services-fitness com.google.android.gms.fitness.data.DataPoint (not served).
package com.google.android.gms.fitness.data;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One reading over a time interval: a value for each field of the data type.
 */
public final class DataPoint {
    private final DataSource dataSource;
    private final Value[] values;
    private long startNanos;
    private long endNanos;

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
        List<Field> fields = dataSource.getDataType().getFields();
        values = new Value[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = new Value(fields.get(i).getFormat());
        }
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        this.startNanos = timeUnit.toNanos(startTime);
        this.endNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public Value getValue(Field field) {
        int index = dataSource.getDataType().getFields().indexOf(field);
        if (index < 0) {
            throw new IllegalArgumentException(field + " is not a field of " + getDataType());
        }
        return values[index];
    }

    public DataPoint setIntValues(int... intValues) {
        checkCount(intValues.length);
        for (int i = 0; i < intValues.length; i++) {
            values[i].setInt(intValues[i]);
        }
        return this;
    }

    public DataPoint setFloatValues(float... floatValues) {
        checkCount(floatValues.length);
        for (int i = 0; i < floatValues.length; i++) {
            values[i].setFloat(floatValues[i]);
        }
        return this;
    }

    private void checkCount(int count) {
        if (count != values.length) {
            throw new IllegalArgumentException("Attempting to insert " + count + " values, but needed "
                    + values.length + ": " + getDataType().getFields());
        }
    }
}
