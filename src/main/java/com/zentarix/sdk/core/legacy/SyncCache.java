/*
 * Caches lists of objects in memory, grouped into buckets by a subclass-defined hash of each
 * object's start time, and persists them to a private app file named from the cache name and id.
 * The constructor loads that file and drops entities older than the out-of-date period.
 * updateCache replaces one bucket in memory, and getEntities returns a copy of one bucket. The
 * copy comes wrapped in a result that tells whether it holds data or a no-data marker, and whether
 * it is fresh. Changes reach disk only through saveAndClear, and every method that touches the map
 * synchronizes on it.
 */
package com.zentarix.sdk.core.legacy;

import android.content.Context;

import com.zentarix.sdk.logger.abstraction.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class SyncCache<T> {
	private static final long DEFAULT_ACTUAL_PERIOD = 1000*60*10; // 10 minutes
	/**
	 * 604,800,000 ms; the int product stays below Integer.MAX_VALUE, so it does not overflow
	 * before widening to long.
	 */
	private static final long OUT_OF_DATE_PERIOD = 1000*60*60*24*7; // 7 days
	private static final long LATEST_DATE_ACTUAL_PERIOD = 1000*60; // 1 minute
	
	private static final String CACHE_FILE_NAME_PREFIX = "sync-cache";
	
	/**
	 * Keyed by calculateHash of an entity's start time; each list is one bucket, and a no-data
	 * marker sits in the same bucket as objects with the same hash.
	 */
	private final HashMap<Long, ArrayList<SyncCache<T>.SyncEntity>> mSyncEntities = new HashMap<Long, ArrayList<SyncEntity>>();
	
	private final Context	mContext;
	private final String	mName;
    private final String    mId;

    private final long mDefaultActualPeriod;
    private final long mLatestDateActualPeriod;
    private final long mOutOfDatePeriod;
	
	private final String	mFilename;
	private final Logger	mLog;

    public SyncCache(
            Context context,
            String name,
            String id,
            long default_actual_period,
            long latest_date_actual_period,
            long out_of_date_period,
            Logger parentLog) {
		mContext = context;
		mName    = name;
        mId = id;

        mDefaultActualPeriod = default_actual_period;
        mLatestDateActualPeriod = latest_date_actual_period;
        mOutOfDatePeriod = out_of_date_period;
		// For example name "events" and id "42" give the file "sync-cache-events-42".
		mFilename = String.format("%s-%s-%s", CACHE_FILE_NAME_PREFIX, name, id);
		mLog = parentLog;
		// mLog must be set before this call because load logs through it; load runs inside this
		// constructor, so a subclass's calculateHash and readObjectFromStream are called before
		// the subclass constructor body runs.
		load();
	}

    public SyncCache(
            Context context,
            String name,
            String id,
            Logger parentLog) {
        this(context, name, id, DEFAULT_ACTUAL_PERIOD, LATEST_DATE_ACTUAL_PERIOD, OUT_OF_DATE_PERIOD, parentLog);
    }

	public abstract long calculateHash(long timestamp);
	public abstract long objectStartsAt(T object);
	public abstract T readObjectFromStream(DataInputStream input) throws IOException;
	public abstract void writeObjectToStream(SyncCache<T>.SyncEntity entity, DataOutputStream output) throws IOException;
	
	private void save() {
		synchronized (mSyncEntities) {
			try {
				FileOutputStream fos = mContext.openFileOutput(mFilename, Context.MODE_PRIVATE);
				DataOutputStream out = new DataOutputStream(fos);
				
				try {
					// Entities are written back to back (timestamp long, emptyStartsAt long, then
					// the subclass's object bytes) with no header or count, so load reads until
					// the stream runs out.
					for (ArrayList<SyncEntity> entities : mSyncEntities.values()) {
						for (SyncEntity entity : entities) {
							entity.writeToStream(out);
						}
					}
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
					
			} catch (FileNotFoundException ignored) { }

			// size() counts buckets, not entities.
			mLog.debug(this.toString()+" - Entities saved: " + mSyncEntities.size());
		}
	}
	
	private void addEntity(SyncCache<T>.SyncEntity entity) {
		long hash = entity.timeHash();
		ArrayList<SyncEntity> entities = mSyncEntities.get(hash);
		if (entities == null) {
			entities = new ArrayList<SyncEntity>();
			mSyncEntities.put(hash, entities);
		}
		
		entities.add(entity);
	}
	
	private void load() {
		synchronized (mSyncEntities) {
			try {
				FileInputStream fis = mContext.openFileInput(mFilename);
				DataInputStream in = new DataInputStream(fis);
				
				try {
					// available() > 0 is the only end-of-data test, so writeObjectToStream and
					// readObjectFromStream must handle exactly the same bytes or later entities
					// are misread; an IOException stops reading but keeps the entities already
					// added.
					while (in.available() > 0) {
						SyncEntity entity = new SyncEntity(in);
						// Entities older than mOutOfDatePeriod are dropped here and vanish from
						// the file at the next save.
						if (!entity.isOutOfDate())
							this.addEntity(entity);
					}
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				mLog.debug(this.toString()+" - Entities loaded: " + mSyncEntities.size());
			} catch (FileNotFoundException ignored) { }
		}
	}
	
	public void updateCache(List<T> objects, long emptyStartsAt) {
		synchronized (mSyncEntities) {
			mLog.debug(this.toString()+" - updateing with " + objects.size() + " Entities");
			
			// Only the bucket for emptyStartsAt is cleared; objects then go to the buckets of
			// their own start times, which match it only when calculateHash maps them to the same
			// value.
			ArrayList<SyncEntity> entities = mSyncEntities.get(calculateHash(emptyStartsAt));
			if (entities != null) entities.clear();
			
			if (objects.size() == 0) {
				// The marker counts as empty only if emptyStartsAt is non-zero, since isEmpty
				// tests for a non-zero value.
				this.addEntity(new SyncEntity(emptyStartsAt));
			} else {
				for (T object : objects) {
					this.addEntity(new SyncEntity(object));
				}
			}
		}
	}
	
	public SyncCacheResult<T> getEntities(long date) {
		synchronized (mSyncEntities) {
			mLog.debug(this.toString()+" - Entities count: " + mSyncEntities.size());
			ArrayList<SyncEntity> entities = mSyncEntities.get(calculateHash(date));
			if (entities == null) {
				entities = new ArrayList<SyncEntity>();
			}

			mLog.debug(this.toString()+" - found " + entities.size() + " Entities for date " + new Date(date));
			// A copy, so that a later updateCache does not change the list while the result is read.
			return new SyncCacheResult<T>(new ArrayList<SyncEntity>(entities));
		}
	}
	
	public void saveAndClear() {
		synchronized (mSyncEntities) {
			save();
			mSyncEntities.clear();
		}
	}
	
	@Override
	public String toString() {
		return mFilename;
	}
	
	public static class SyncCacheResult<T> {
		private final ArrayList<SyncCache<T>.SyncEntity> mEntities;
		public final boolean isEmpty;
		
		public SyncCacheResult(ArrayList<SyncCache<T>.SyncEntity> entities) {
			mEntities = entities;
			// Empty only when the bucket holds exactly one entity and it is a marker; a marker
			// next to objects counts as data.
			isEmpty =  ((entities.size() == 1) && (entities.get(0).isEmpty()));
		}
		
		public ArrayList<T> objects() {
			// Null marks the known-no-data case; a bucket with nothing in it yields an empty list
			// instead.
			if (isEmpty) return null;
			ArrayList<T> objects = new ArrayList<T>();
			for (SyncCache<T>.SyncEntity entity : mEntities) {
				objects.add(entity.object());
			}
			return objects;
		}
		
		public boolean isAvailable() {
			// True when the bucket has any entity, the marker included.
			return isEmpty || mEntities.size() > 0;
		}
		
		public boolean isActual() {
			// Freshness is judged by the first entity only, the earliest one appended to that
			// bucket.
			return mEntities.size() > 0 && mEntities.get(0).isActual();
		}
	}
	
	/**
	 * Not static, so each entity uses its own cache's periods and abstract methods; a zero
	 * mEmptyStartsAt means the entity carries an object.
	 */
	public class SyncEntity {
		private final T		mObject;
		private final long	mTimestamp;
		private final long	mEmptyStartsAt;
		
		public SyncEntity(T object) {
			// Creation time, used for age; the start time used for bucketing comes from
			// objectStartsAt instead.
			mTimestamp = System.currentTimeMillis();
			mObject = object;
			mEmptyStartsAt = 0;
		}
		
		public SyncEntity(DataInputStream input) throws IOException {
			mTimestamp = input.readLong();
			mEmptyStartsAt = input.readLong();
			mObject = readObjectFromStream(input);
		}
		
		public SyncEntity(long emptyStartsAt) {
			mTimestamp = System.currentTimeMillis();
			mObject = null;
			mEmptyStartsAt = emptyStartsAt;
		}
		
		public boolean isEmpty() {
			return mEmptyStartsAt != 0;
		}
		
		public void writeToStream(DataOutputStream output) throws IOException {
			output.writeLong(mTimestamp);
			output.writeLong(mEmptyStartsAt);
			writeObjectToStream(this, output);
		}

		private long age() {
			return System.currentTimeMillis() - timestamp();
		}
		
		public boolean isOutOfDate() {
			return age() > mOutOfDatePeriod;
		}

		public T object() {
			return mObject;
		}
		
		public boolean isActual() {
			// Entities in the bucket of the current time get the shorter period. With the
			// defaults, an entity stored 5 minutes ago (300,000 ms) in that bucket exceeds 60,000
			// ms and is not actual, while in any other bucket it is under 600,000 ms and is
			// actual.
			long period = (timeHash() == calculateHash(System.currentTimeMillis())) ? mLatestDateActualPeriod : mDefaultActualPeriod;
			return (age() < period);
		}
		
		public long timestamp() {
			return mTimestamp;
		}
		
		public long emptyStartsAt() {
			return mEmptyStartsAt;
		}
		
		public long startsAt() {
			// A marker's start time is the emptyStartsAt given to updateCache, so it lands in the
			// bucket that call cleared.
			return (isEmpty()) ? emptyStartsAt() : objectStartsAt(mObject);
		}
		
		public long timeHash() {
			return calculateHash(startsAt());
		}
	}
}
