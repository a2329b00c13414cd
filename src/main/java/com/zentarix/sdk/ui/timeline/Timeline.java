/*
 * Draws one day as a horizontal 24-hour strip with colored archive-record bars, an hour scale, a
 * date badge, an optional highlight and a playback slider. Touches become clicks or go to gesture
 * and scale detectors that drive the inner action handler, which pans mFrameX, zooms mFrameW and
 * mScaleFactor, animates day switches or maps a tap to a record for TimelineDelegate. Records come
 * from ArchiveRecordsCache and IGateway calls, polled by a Timer while today is selected, then
 * cropped and colorized asynchronously into mSelectedDayArchiveRecords. init must run before
 * touches or loading, because getGateway throws until then.
 */
package com.zentarix.sdk.ui.timeline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zentarix.sdk.core.data.CameraTag;
import com.zentarix.sdk.core.legacy.SyncCache;
import com.zentarix.sdk.core.utils.DateTimeHelper;
import com.zentarix.sdk.ui.R;
import com.zentarix.sdk.ui.timeline.colorization.ColorizationRule;
import com.zentarix.sdk.ui.timeline.colorization.DefaultUnavailableRecordRule;
import com.zentarix.sdk.ui.timeline.data.DataUtils;
import com.zentarix.sdk.ui.timeline.data.IArchiveRecord;
import com.zentarix.sdk.ui.timeline.data.ICallable;
import com.zentarix.sdk.ui.timeline.data.IGateway;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

/**
 * Drawing and touch handling run on the UI thread, while the record lists are also reached from
 * the polling Timer thread and asynchronous callbacks; the code synchronizes on the monitor of the
 * matching lock object around reads and writes of those lists.
 */
public final class Timeline extends View {

    /**
     * Day length as a double so that a millisecond of day divided by it yields a fractional
     * position in 0..1 instead of an integer quotient.
     */
    static final double MILLISECONDS_IN_A_DAY_AS_DOUBLE = TimeUnit.DAYS.toMillis(1);
    /**
     * Integer day length used to turn timestamp differences into whole day counts in setDate and
     * applyZoomToDisplayTimeRange.
     */
    private static final int DAY_IN_MILLIS = 86400000;
    /**
     * Horizontal inset at each end of a day frame, multiplied by scaled density before use; 00:00
     * and 24:00 sit this far inside the frame edges so their labels fit. With scaledDensity 3 the
     * inset is 48 px.
     */
    private static final float OFFSET = 16f;
    private static final float HALF_OFFSET = OFFSET / 2;
    /**
     * A touch counts as a click when released within this many milliseconds of the press and
     * within MAX_CLICK_DISTANCE dp of the press point.
     */
    private static final int MAX_CLICK_DURATION = 1000;
    private static final int MAX_CLICK_DISTANCE = 15;
    /**
     * Overscroll past a day edge, in dp, beyond which releasing the finger switches day instead of
     * snapping back; multiplied by density in onInteractionFinished.
     */
    private static final int DAY_CHG_OFFSET = 150;
    /**
     * Bounds of mScaleFactor. At 1 the whole day frame equals the view width; at 240 the frame is
     * 240 view widths, so roughly six minutes of the day are visible.
     */
    private static final double SCALE_RANGE_MIN = 1;
    private static final double SCALE_RANGE_MAX = 240;
    /**
     * Zoom percent range produced by calculateCurrentScalePercent; the interval constants below
     * split it into bands that choose tick and label spacing in calcScaleParams.
     */
    private static final float SCALING_PERCENT_MAX = 100f;
    private static final float ONE_MINUTE_SCALING_INTERVAL_START = 75f;
    private static final float ONE_MINUTE_SCALING_INTERVAL_END = SCALING_PERCENT_MAX;
    private static final float FIVE_MINUTES_SCALING_INTERVAL_START = 30.f;
    /**
     * Each band ends 0.01 below the start of the next finer band so the checks in calcScaleParams
     * do not overlap. Percents outside every listed band fall to the final one-minute branch
     * there.
     */
    private static final float FIVE_MINUTES_SCALING_INTERVAL_END = ONE_MINUTE_SCALING_INTERVAL_START - 0.01f;
    private static final float TEN_MINUTES_SCALING_INTERVAL_START = 8.f;
    private static final float TEN_MINUTES_SCALING_INTERVAL_END = FIVE_MINUTES_SCALING_INTERVAL_START - 0.01f;
    private static final float HALF_HOUR_SCALING_INTERVAL_START = 4.f;
    private static final float HALF_HOUR_SCALING_INTERVAL_END = TEN_MINUTES_SCALING_INTERVAL_START - 0.01f;
    private static final float ONE_HOUR_INTERVAL_SCALING_INTERVAL_START = 1.5f;
    private static final float ONE_HOUR_SCALING_INTERVAL_END = HALF_HOUR_SCALING_INTERVAL_START - 0.01f;
    private static final float TWO_HOUR_SCALING_INTERVAL_START = 0.5f;
    private static final float TWO_HOUR_SCALING_INTERVAL_END = ONE_HOUR_INTERVAL_SCALING_INTERVAL_START - 0.01f;
    private static final float FOUR_HOUR_SCALING_INTERVAL_START = 0.f;
    private static final float FOUR_HOUR_SCALING_INTERVAL_END = TWO_HOUR_SCALING_INTERVAL_START - 0.01f;
    /**
     * Pixel forms of OFFSET and HALF_OFFSET, assigned in initConstants. Being static, each new
     * instance overwrites them with its own scaled density.
     */
    private static float OFFSET_PX;
    private static float HALF_OFFSET_PX;
    /**
     * Current view size from onSizeChanged; zero until the first layout.
     */
    private int mViewW; // px
    private int mViewH; // px
    // used for day arrows drawing
    private float mBoundMarkerW = 36;
    /**
     * Tick lengths for long, medium and short scratches and the baseline of the time labels, all
     * set from scaled density in initConstants.
     */
    private int SCRATCH_LEN_L; // px
    private int SCRATCH_LEN_M; // px
    private int SCRATCH_LEN_S; // px
    private float LABEL_BASE_H; // px
    /**
     * mFrameX is the view x of the current day's left frame edge and mFrameW the frame width at
     * the current zoom. At rest the frame covers the view, with mFrameX at most 0 and its right
     * edge at or past mViewW; during a swipe it may leave gaps where neighbouring days show.
     */
    private float mFrameX; // px
    private float mFrameW; // px
    /**
     * Width of the opaque bars drawn at both ends of the highlight, 2 dp in px.
     */
    private final float widthOfSelectionBounds = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    private final float minWidthOfSelection = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    /**
     * Slider line width, and width and height of the triangle at its foot, in px.
     */
    private double SLIDER_W; // px
    private double SLIDER_BOTTOM_W; // px
    private double SLIDER_BOTTOM_H; // px
    private float LABEL_OFFSET_HORIZONTAL;  // for date label
    private float LABEL_OFFSET_VERTICAL;  // for date label
    /**
     * Minimum drawn width of a record slice, 1 dp, so very short records stay visible when zoomed
     * out.
     */
    private int mMinLineWidth; // px
    /**
     * Read only by setRecords: when false, records whose isPlaybackAllowed is false are dropped
     * before cropping, so they are neither drawn nor selectable.
     */
    private boolean mShowUnavailableRecords = true;
    private boolean mIsEnabled = true;
    /**
     * Used by onSelection: when false, tapping a record not allowed for playback selects nothing.
     */
    private boolean needToDrawUnAvailableRecords = true;
    /**
     * Rules applied in order to build each record's color slices. Index 0 holds the default rule
     * added in the constructor; clearColorizationRules keeps that entry.
     */
    private final List<ColorizationRule> mColorizationRules = new ArrayList<>();
    /**
     * Drawing records of the displayed day. Set to null on a day switch and while a new load is
     * being cropped, so drawing and lookups see nothing until the asynchronous rebuild stores the
     * new list.
     */
    private List<DrawingRecord> mSelectedDayArchiveRecords = new ArrayList<>();
    private final ReentrantLock mSelectedDayArchiveRecordsLock = new ReentrantLock();
    /**
     * Guard for mPlayingDayArchiveRecords. Both locks are used through synchronized blocks on
     * their monitors; where both are held, the selected-day lock is taken first.
     */
    private final ReentrantLock mPlayingDayArchiveRecordsLock = new ReentrantLock();
    private double mScaleFactor = 1;
    /**
     * Highlight range as absolute ms; 0 in either field disables drawing, which is what
     * clearHighlight sets.
     */
    private long highlightStartTimeStamp = 0;
    private long highlightEndTimestamp = 0;
    /**
     * Gates the date badge, the tick scale, the slider and date-badge taps.
     */
    private boolean mDrawDate = true;
    /**
     * Day shown, counted in calendar days from mLimDate: 0 is mLimDate's day and negative values
     * are earlier days.
     */
    private int mDayIndex;
    /**
     * Reference moment set once in initConstants. Day timestamps are mLimDate plus a day offset,
     * so they keep mLimDate's time of day; code that needs midnight passes them through
     * DateTimeHelper.getDayStartMark.
     */
    private GregorianCalendar mLimDate;
    /**
     * Absolute playback time of the slider; drawn only when it falls within the displayed day.
     */
    private long mSliderTime;
    /**
     * Day index whose records were last passed to setRecords; Integer.MAX_VALUE means none, so
     * hasValidData returns false.
     */
    private int mArchiveLoadedDayIndex = Integer.MAX_VALUE;
    private PointF mClickPosition = new PointF();
    private Paint mPaintSlider;
    private Paint mPaintDate;
    private Paint mPaintDateBg;
    private Paint mPaintBkg;
    private Paint mPaintScratch;
    private Paint mSelectionPaint;
    private Paint mPaintScale;
    private GestureDetector mSwipeDetector;
    private ScaleGestureDetector mScaleDetector;
    private TimelineActionHandler mActionHandler;
    /**
     * Receives callbacks. Scale changes, day switches and date taps call it without a null check,
     * so it must be set before those happen.
     */
    TimelineDelegate mDelegate; // package-local
    private float mDensScaleFactor;
    private float mDensity; // dp to px converter
    /**
     * Cached answer and position for hasArchiveFor; a position of 0 forces recomputation on the
     * next call.
     */
    boolean mHasArchiveForCached = false;
    long mHasArchiveForCachedPosition = 0;
    private IGateway mGateway;
    private Drawable mArrowDrawable;
    /**
     * Both the Timer period while today is shown and the minimum gap between two requests for the
     * same day in updateArchiveRecords, in ms.
     */
    private long mArchiveRecordsUpdateInterval;
    private Timer mArchiveRecordsUpdateTimer;
    /**
     * Reused for tick labels: drawDayScale resets its time to midnight and advances it by the
     * label interval, so label text follows the tick index.
     */
    private Calendar DRAWING_DATE_CALENDAR;
    private String mServerId = "";
    private Integer mCameraId = 0;
    private int mArchAttemptsCounter;
    /**
     * Wall-clock time of the last request per requested day timestamp. A concurrent map because
     * the polling Timer thread writes it.
     */
    private Map<Long, Long> mArchiveRecordsLastRequest = new ConcurrentHashMap<>();
    /**
     * Bounds of the last drawn date badge, kept for hit-testing taps in onInteractionFinished.
     */
    private RectF mDateRectF = new RectF();
    /**
     * Press time and position from ACTION_DOWN, compared on ACTION_UP to classify a click.
     */
    private long mPressStartTime;
    private float mPressedX;
    private float mPressedY;
    private boolean mIsClickDetected;
    /**
     * Single instance overwritten by calcScaleParams on each draw.
     */
    private final ScaleDrawingParams scaleDrawingParams = new ScaleDrawingParams();
    private ArchiveRecordsCache mArchiveRecordsCache;
    /**
     * Records list used for lookups by playback time. It is assigned the selected list reference
     * when a record is selected, so it keeps pointing at that day's list after
     * mSelectedDayArchiveRecords is replaced by a later load or day switch.
     */
    private List<DrawingRecord> mPlayingDayArchiveRecords;

    /**
     * The shorter constructors chain down to the four-argument one with the library's default
     * style attribute and style.
     */
    public Timeline(final Context context) { this(context, null); }

    public Timeline(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, R.attr.timelineStyle);
    }

    public Timeline(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.Widget_Zentarix_Sdk_Timeline);
    }

    /**
     * Runs initConstants before reading attributes because the paints created in initPainters size
     * their text from mDensScaleFactor. Unset attributes fall back to the listed colors; the
     * TypedArray is recycled even if reading throws.
     */
    public Timeline(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initConstants();
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.Timeline, defStyleAttr, defStyleRes);
        try {
            final int recordsColor = getColor(context, styledAttributes, R.styleable.Timeline_recordsColor, Color.DKGRAY);
            final int unavailableRecordsColor = getColor(context, styledAttributes, R.styleable.Timeline_unavailableRecordsColor, Color.LTGRAY);
            // Added first so it sits at index 0 of the rule list, the entry clearColorizationRules
            // leaves in place.
            mColorizationRules.add(new DefaultUnavailableRecordRule(unavailableRecordsColor, recordsColor));

            mArrowDrawable = styledAttributes.getDrawable(R.styleable.Timeline_daySwitchDrawable);
            if (mArrowDrawable != null) {
                // Bounds at the origin so drawDayScale can place the arrow with canvas.translate.
                mArrowDrawable.setBounds(0, 0, mArrowDrawable.getIntrinsicWidth(), mArrowDrawable.getIntrinsicHeight());
                mBoundMarkerW = mArrowDrawable.getIntrinsicWidth() * 2;
            }
            final int sliderColor = getColor(context, styledAttributes, R.styleable.Timeline_sliderColor, Color.CYAN);
            final int dateTextColor = getColor(context, styledAttributes, R.styleable.Timeline_dateTextColor, Color.BLACK);
            final int dateBackgroundColor = getColor(context, styledAttributes, R.styleable.Timeline_dateBackgroundColor, Color.WHITE);
            final int scaleTextColor = getColor(context, styledAttributes, R.styleable.Timeline_scaleTextColor, Color.BLACK);
            final int scaleColor = getColor(context, styledAttributes, R.styleable.Timeline_scaleColor, Color.BLACK);
            final int highlightColor = getColor(context, styledAttributes, R.styleable.Timeline_highlightColor, Color.YELLOW);

            final int backgroundColor = getColor(context, styledAttributes, R.styleable.Timeline_backgroundColor, Color.TRANSPARENT);
            initPainters(sliderColor, dateTextColor, dateBackgroundColor, highlightColor, scaleTextColor, scaleColor, backgroundColor);
            mShowUnavailableRecords = styledAttributes.getBoolean(R.styleable.Timeline_showUnavailableRecords, mShowUnavailableRecords);
        } finally {
            styledAttributes.recycle();
        }
    }

    /**
     * When the attribute refers to a resource, resolves it as a ColorStateList and uses its
     * default color, so selector resources work; otherwise reads a plain color or returns
     * defaultValue.
     */
    private int getColor(final Context context, final TypedArray array, final int attributeIndex, final int defaultValue) {
        if (array.hasValue(attributeIndex)) {
            final int resourceId = array.getResourceId(attributeIndex, 0);
            if (resourceId != 0) {
                final ColorStateList colorStateList = ContextCompat.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList.getDefaultColor();
                }
            }
        }
        return array.getColor(attributeIndex, defaultValue);
    }

    /**
     * Most sizes use scaledDensity, which includes the user's font scale; mDensity is kept for dp
     * conversions of touch distances and the day-change threshold. With scaledDensity 3, OFFSET_PX
     * is 48 and SCRATCH_LEN_L is 18 px.
     */
    private void initConstants() {
        mMinLineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDensScaleFactor = dm.scaledDensity;
        mDensity = dm.density;
        OFFSET_PX = OFFSET * mDensScaleFactor;
        HALF_OFFSET_PX = HALF_OFFSET * mDensScaleFactor;
        SCRATCH_LEN_L = (int) (6 * mDensScaleFactor);
        SCRATCH_LEN_M = (int) (4.5 * mDensScaleFactor);
        SCRATCH_LEN_S = (int) (3 * mDensScaleFactor);
        LABEL_BASE_H = (int) (18 * mDensScaleFactor);
        SLIDER_W = Math.ceil(1 * mDensScaleFactor);
        SLIDER_BOTTOM_W = 8 * mDensScaleFactor;
        SLIDER_BOTTOM_H = 5 * mDensScaleFactor;
        LABEL_OFFSET_HORIZONTAL = (int) (14 * mDensScaleFactor);
        LABEL_OFFSET_VERTICAL = (int) (4 * mDensScaleFactor);
        // Fixes the reference moment for all day indices at construction time.
        mLimDate = new GregorianCalendar();
        DRAWING_DATE_CALENDAR = Calendar.getInstance(Locale.getDefault());
    }

    /**
     * Must be called before touch handling or archive loading: it supplies the gateway that
     * getGateway requires and creates the action handler and both gesture detectors used by
     * onTouchEvent. Resets the day index and slider time but leaves the zoom and frame as they
     * are.
     */
    public void init(final IGateway gateway,
                     final long updateInterval,
                     final @NonNull String serverId,
                     final int cameraId,
                     final @NonNull TimelineDelegate delegate) {
        mGateway = gateway;
        mArchiveRecordsUpdateInterval = updateInterval;
        mDelegate = delegate;
        mServerId = serverId;
        mCameraId = cameraId;
        // reset to default values
        mDayIndex = 0;
        mSliderTime = 0;
        mActionHandler = new TimelineActionHandlerImpl();
        mSwipeDetector = new GestureDetector(getContext(), new SwipeGestureListener(mActionHandler));
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener(mActionHandler));
    }

    /**
     * Changes the rule list under the selected-records lock, then recolors the records currently
     * held without reloading them.
     */
    public void addColorizationRule(@NonNull final ColorizationRule rule) {
        synchronized (mSelectedDayArchiveRecordsLock) {
            mColorizationRules.add(rule);
        }
        updateDrawingRecords();
    }

    public void removeColorizationRule(@NonNull final ColorizationRule rule) {
        synchronized (mSelectedDayArchiveRecordsLock) {
            mColorizationRules.remove(rule);
        }
        updateDrawingRecords();
    }

    /**
     * Keeps the constructor's default rule by clearing only the sublist from index 1.
     */
    public void clearColorizationRules() {
        synchronized (mSelectedDayArchiveRecordsLock) {
            // the first default rule is left.
            mColorizationRules.subList(1, mColorizationRules.size()).clear();
        }
        updateDrawingRecords();
    }

    /**
     * Recolors the current records with the present rules; no network or cache access.
     */
    public void notifyUpdate() {
        updateDrawingRecords();
    }

    public void setDelegate(final TimelineDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * The flag is read only in setRecords, so it filters records from the next load on; the
     * rebuild here recolors what is currently held.
     */
    public void showUnavailableRecords(final boolean showUnavailableRecords) {
        if (showUnavailableRecords == mShowUnavailableRecords) {
            return;
        }
        mShowUnavailableRecords = showUnavailableRecords;
        updateDrawingRecords();
    }

    /**
     * Unlike the other color setters, replaces the slider Paint with a new one.
     */
    public void setSliderColor(final int color) {
        createSliderPaint(color);
        invalidate();
    }

    private void createSliderPaint(final int color) {
        mPaintSlider = new Paint();
        mPaintSlider.setColor(color);
        mPaintSlider.setStyle(Paint.Style.FILL);
        mPaintSlider.setStrokeWidth(0f);
        mPaintSlider.setAntiAlias(true);
    }

    public void setDateTextColor(final int color) {
        mPaintDate.setColor(color);
        invalidate();
    }

    private void createDateFontPaint(final int color) {
        mPaintDate = new Paint();
        mPaintDate.setColor(color);
        mPaintDate.setStyle(Paint.Style.FILL);
        mPaintDate.setAntiAlias(true);
        mPaintDate.setTextSize(14 * mDensScaleFactor);
        mPaintDate.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
    }

    /**
     * Does not call super: the color goes to mPaintBkg, which onDraw paints over the whole canvas.
     */
    @Override
    public void setBackgroundColor(final int color) {
        mPaintBkg.setColor(color);
        invalidate();
    }

    public void unsetBackgroundColor() {
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    private void createBackgroundPaint(final int color) {
        mPaintBkg = new Paint();
        mPaintBkg.setAntiAlias(true);
        mPaintBkg.setColor(color);
    }

    public void setDateBackgroundColor(final int color) {
        mPaintDateBg.setColor(color);
        invalidate();
    }

    private void createDateBackgroundPaint(final int color) {
        mPaintDateBg = new Paint();
        mPaintDateBg.setColor(color);
        mPaintDateBg.setStyle(Paint.Style.FILL);
        mPaintDateBg.setAntiAlias(true);
    }

    /**
     * mPaintScratch draws the time labels and neighbour-day dates; the tick marks use mPaintScale,
     * set by setScaleColor.
     */
    public void setScaleTextColor(final int color) {
        mPaintScratch.setColor(color);
        invalidate();
    }

    private void createScaleTextPaint(final int color) {
        mPaintScratch = new Paint();
        mPaintScratch.setColor(color);
        mPaintScratch.setStyle(Paint.Style.FILL);
        mPaintScratch.setAntiAlias(true);
        mPaintScratch.setStrokeWidth(0f);
        mPaintScratch.setTextSize(12 * mDensScaleFactor);
    }

    public void setScaleColor(final int color) {
        mPaintScale.setColor(color);
        invalidate();
    }

    private void createScalePaint(final int color) {
        mPaintScale = new Paint();
        mPaintScale.setColor(color);
        mPaintScale.setStyle(Paint.Style.FILL);
        mPaintScale.setStrokeWidth(0f);
    }

    /**
     * from equal to to is accepted; a 0 in either value keeps the highlight hidden.
     */
    public void setHighlight(final long from, final long to) {
        if (from > to) { throw new IllegalArgumentException("from is larger then to"); }
        highlightStartTimeStamp = from;
        highlightEndTimestamp = to;
        invalidate();
    }

    public void clearHighlight() {
        highlightStartTimeStamp = 0;
        highlightEndTimestamp = 0;
        invalidate();
    }

    public void setHighlightColor(final int color) {
        mSelectionPaint.setColor(color);
        invalidate();
    }

    private void createHighlightColor(final int color) {
        mSelectionPaint = new Paint();
        mSelectionPaint.setColor(color);
        mSelectionPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * No redraw is requested, so the change shows on the next draw. Besides the badge, the flag
     * also controls ticks, labels and the slider.
     */
    public void setIsDrawingDate(final boolean flag) {
        mDrawDate = flag;
    }

    public boolean isDrawingDate() {
        return mDrawDate;
    }

    public int selectedDayIndex() {
        return mDayIndex;
    }

    /**
     * Only sets the index; unlike switchToDay it keeps the records, zoom and loading as they are.
     */
    public void setSelectedDayIndex(int index) {
        mDayIndex = index;
    }

    public void setNeedToDrawUnAvailableRecords(final boolean isDrawing) {
        needToDrawUnAvailableRecords = isDrawing;
        invalidate();
    }

    /**
     * Converts a timestamp to a day index relative to mLimDate; only earlier timestamps are
     * accepted. The long division truncates toward zero: with mLimDate at 10:00, yesterday's
     * midnight is 34 h earlier, giving -1, and today's midnight gives 0.
     */
    public void setDate(final long timestamp) {
        if (timestamp < mLimDate.getTimeInMillis()) { // backward only
            final int dayDelta = (int) (-(mLimDate.getTimeInMillis() - timestamp) / (DAY_IN_MILLIS));
            if (dayDelta != mDayIndex) {
                mDayIndex = dayDelta;
                getGateway().getLogger().debug(String.format("New day index: %d.", mDayIndex));
                postInvalidate();
            }
        } else {
            getGateway().getLogger().debug("wrong timestamp passed");
        }
    }

    /**
     * postInvalidate allows calls from any thread.
     */
    public void updateSliderTimestamp(final long timestamp) {
        mSliderTime = timestamp;
        postInvalidate();
    }

    /**
     * Turns a drag distance into a multiplicative step that grows with the current zoom: at
     * mScaleFactor 1, dx 125 px on a 1000 px view gives factor 1.125; at 240 the multiplier on
     * dx/mViewW is 5. If the new scale leaves 1..240 the factor is cut so factor times the old
     * scale lands exactly on the bound, and zoom uses that returned factor.
     */
    private double calculateScaleAndSetScaleFactor(final float dx, final boolean isFromUser) {
        double factor = dx / mViewW * ((mScaleFactor - 1) * 4 / (SCALE_RANGE_MAX - SCALE_RANGE_MIN) + 1) + 1;
        mScaleFactor = (factor * mScaleFactor);

        if (mScaleFactor > SCALE_RANGE_MAX) {
            factor = factor * SCALE_RANGE_MAX / mScaleFactor;
            mScaleFactor = SCALE_RANGE_MAX;
        } else if (mScaleFactor < SCALE_RANGE_MIN) {
            factor = factor * SCALE_RANGE_MIN / mScaleFactor;
            mScaleFactor = SCALE_RANGE_MIN;
        }

        mDelegate.onScaleChanged(mScaleFactor, isFromUser);
        return factor;
    }

    /**
     * Only acts while enabled. Every ACTION_UP ends the interaction, letting the handler snap back
     * or switch days and handle a detected click. A click consumes the event so the detectors
     * never see that UP; otherwise the swipe detector gets it unless scaling is under way, and the
     * scale detector only when nothing consumed it. Secondary-pointer actions match neither case
     * and go straight to the detectors.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean result = false;
        if (mIsEnabled) {
            final int actionType = event.getAction();
            getGateway().getLogger().debug(String.format("action: %d", event.getAction()));

            switch (actionType) {
                case MotionEvent.ACTION_DOWN:
                    mPressStartTime = System.currentTimeMillis();
                    mPressedX = event.getX();
                    mPressedY = event.getY();
                    mIsClickDetected = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (System.currentTimeMillis() - mPressStartTime < MAX_CLICK_DURATION
                            && distance(mPressedX, mPressedY, event.getX(), event.getY()) < MAX_CLICK_DISTANCE) {
                        mIsClickDetected = true;
                        result = true;
                        mClickPosition.set(event.getX(), event.getY());
                    }
                    mActionHandler.onInteractionFinished(); // click and slide are exclusive
                    break;
            }
            if (!result && !mActionHandler.isScaling()) {
                result = mSwipeDetector.onTouchEvent(event);
            }
            if (!result) {
                // Exceptions thrown by the scale detector are logged and the event is treated as
                // unconsumed.
                try {
                    result = mScaleDetector.onTouchEvent(event);
                } catch (Exception e) {
                    getGateway().getLogger().warn(String.format("ScaleDetector: %s", e.getLocalizedMessage()));
                }
            }
        }
        return result;
    }

    /**
     * Distance in dp, so MAX_CLICK_DISTANCE means the same physical length on any screen density.
     */
    private float distance(final float x1, final float y1, final float x2, final float y2) {
        final float dx = x1 - x2;
        final float dy = y1 - y2;

        return pxToDp((float) Math.sqrt(dx * dx + dy * dy));
    }

    private float pxToDp(final float px) {
        return px / mDensity;
    }

    /**
     * Provides information about current Timeline in form of timestamp.
     *
     * @return current state of Timeline in form of timestamp.
     */
    public long date() {
        // mLimDate moved by mDayIndex days, not midnight of that day.
        return getTimestamp(mDayIndex);
    }

    /**
     * Provides index of {@link IArchiveRecord} by time
     *
     * @param time timestamp
     * @return index of the {@link IArchiveRecord} containing or following the specified time, or -1 if
     * there is none.
     */
    public int findPlayingDayArchiveRecordByTime(final long time) {
        // Searches mPlayingDayArchiveRecords, which stays null until a record has been selected;
        // in that case the result is -1.
        return findRecord(time, false);
    }

    /**
     * Provides the index of {@link IArchiveRecord} by time for selected day
     *
     * @param time timestamp
     * @return index of the {@link IArchiveRecord} containing or following the specified time, or -1 if
     * there is none for selected day.
     */
    public int findSelectedDayArchiveRecordByTime(final long time) {
        return findRecord(time, true);
    }

    /**
     * Provides {@link IArchiveRecord} by index for playing day
     *
     * @param recordIndex index of {@link IArchiveRecord}
     * @return reference to {@link IArchiveRecord} or null in case of wrong index
     */
    public IArchiveRecord getPlayingDayArchiveRecord(final int recordIndex) {
        return getArchiveRecord(recordIndex, false);
    }

    /**
     * Provides {@link IArchiveRecord} by index for selected day
     *
     * @param recordIndex index of {@link IArchiveRecord}
     * @return reference to {@link IArchiveRecord} or null in case of wrong index
     */
    public IArchiveRecord getSelectedDayArchiveRecord(final int recordIndex) {
        return getArchiveRecord(recordIndex, true);
    }

    public void applyZoom(final boolean isZooming) {
        if (mIsEnabled) {
            // Simulates a pinch centered on the view with a drag of one eighth of the width;
            // zoom-in passes a positive distance.
            mActionHandler.onScaling(mViewW / 2f, (isZooming ? 1f : -1f) * (mViewW / 8f), false);
        }
    }

    /**
     * (0, 0) resets zoom and returns even when disabled. Otherwise switches to the day of from if
     * needed, picks a zoom band from the range length and centers the view on the range's
     * midpoint. Example: 10:00 to 10:20 is 20 minutes, so the ten-minute band start of 8% gives
     * mScaleFactor about 20.12, centered on 10:10.
     */
    public void applyZoomToDisplayTimeRange(final long from, final long to) {
        if (from > to) { throw new IllegalArgumentException("from cannot be larger then to"); }
        if (from == 0 && to == 0) {
            reset();
            return;
        }
        if (!mIsEnabled) {
            return;
        }
        final Calendar now = Calendar.getInstance();
        // Day offset measured from the current clock, not from mLimDate; rounding absorbs days
        // that are 23 or 25 hours long.
        final int dayDelta = (int) Math.round((DateTimeHelper.getDayStartMark(from) - DateTimeHelper.getDayStartMark(now.getTimeInMillis())) / (double) DAY_IN_MILLIS);
        if (dayDelta == mDayIndex) {
            reset();
        } else {
            switchToDay(dayDelta);
        }
        mScaleFactor = calculateScaleFactorToDisplayTimeRange(from, to);
        mDelegate.onScaleChanged(mScaleFactor, false);

        final long currentDayStartTimestamp = DateTimeHelper.getDayStartMark(getTimestamp(mDayIndex));

        // From the reset frame (width mViewW, x 0), zooming about x 0 by the new factor sets the
        // frame width to mViewW times that factor.
        zoom(0, mScaleFactor);

        // Midpoint of the range as milliseconds since the displayed day's start.
        slideCenterToMillisOfDayIfPossible((long) ((to - currentDayStartTimestamp + from - currentDayStartTimestamp) / 2.));
    }

    /**
     * Range length in whole minutes picks the band start percent: under 5 one-minute, under 10
     * five-minute, under 30 ten-minute, under 60 half-hour, under 120 one-hour, under 300
     * two-hour, otherwise four-hour.
     */
    private double calculateScaleFactorToDisplayTimeRange(final long timestampFrom, final long timestampTo) {
        final long interval = timestampTo - timestampFrom;
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(interval);
        return fromPercentToScaleFactor(minutes < 5 ? ONE_MINUTE_SCALING_INTERVAL_START
                : minutes < 10 ? FIVE_MINUTES_SCALING_INTERVAL_START
                : minutes < 30 ? TEN_MINUTES_SCALING_INTERVAL_START
                : minutes < 60 ? HALF_HOUR_SCALING_INTERVAL_START
                : minutes < 120 ? ONE_HOUR_INTERVAL_SCALING_INTERVAL_START
                : minutes < 300 ? TWO_HOUR_SCALING_INTERVAL_START
                : FOUR_HOUR_SCALING_INTERVAL_START);
    }

    /**
     * Solves the mapping of calculateXDrawingPositionForMillisecondOfDay for the frame origin that
     * puts the given millisecond of day at the view center: mFrameX = mViewW/2 - OFFSET_PX -
     * (mFrameW - 2*OFFSET_PX)*f. The result is then clamped so the frame still covers the view,
     * which near 00:00 or 24:00 leaves that time off center.
     */
    private void slideCenterToMillisOfDayIfPossible(final long timestamp) {
        final float scaledFrameWidth = mFrameW;
        mFrameX = (float) (mViewW / 2.0 - (scaledFrameWidth - OFFSET * mDensScaleFactor) * (timestamp / MILLISECONDS_IN_A_DAY_AS_DOUBLE) - OFFSET * mDensScaleFactor * (1 - timestamp / MILLISECONDS_IN_A_DAY_AS_DOUBLE));
        if ((mFrameX = Math.max(-scaledFrameWidth + mViewW, mFrameX)) > 0) {
            mFrameX = 0;
        }
        invalidate();
    }

    /**
     * Scales the frame width about a fixed screen x: the point under centerPosition stays put
     * because mFrameX moves to c - scale*(c - mFrameX). A left edge pushed past 0 is pulled back,
     * shrinking the width but not below mViewW; a right edge left inside the view is pushed out,
     * moving mFrameX right up to 0 and widening the frame. mScaleFactor is not changed here.
     */
    private void zoom(final double centerPosition, final double scale) {
        mFrameW *= scale;
        mFrameX = (float) (centerPosition - scale * (centerPosition - mFrameX));
        if (mFrameX > 0) {
            mFrameW = Math.max(mFrameW - mFrameX, mViewW);
            mFrameX = 0;
        }
        final float t = mViewW - (mFrameW + mFrameX);
        if (t > 0) {
            mFrameX = Math.min(mFrameX + t, 0);
            mFrameW = mViewW - mFrameX;
        }

        invalidate();
    }

    /**
     * Does not call super, so View's own enabled state stays as is; the flag only gates touches,
     * zooming and loading.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        mIsEnabled = enabled;
    }

    /**
     * Also decides whether startArchiveRecordsUpdateForDay polls with a Timer.
     */
    public boolean isTodaySelected() {
        return mDayIndex == 0;
    }

    /**
     * Runs @see{@link Timeline#findSelectedDayArchiveRecordByTime(long)} for provided timestamp, and
     * selects resulting Record for playing in the following call @see{@link TimelineDelegate#onArchiveRecordSelected(IArchiveRecord, int, long, boolean)}).
     *
     * @param timestamp timestamp for which Record should be found and played.
     * @return index of selected Record or -1 if not found.
     */
    public int selectArchiveRecordByTime(final long timestamp) {
        // When a record is found, the selected list becomes the playing list so later
        // playback-time lookups use this day. The delegate gets the timestamp itself when it lies
        // inside the record, otherwise the start of the following record. Clearing the cached
        // position below forces hasArchiveFor to recompute.
        IArchiveRecord selected = null;
        final int index = findSelectedDayArchiveRecordByTime(timestamp);
        synchronized (mSelectedDayArchiveRecordsLock) {
            if (index != -1) {
                selected = mSelectedDayArchiveRecords.get(index).getRecord();
            }
            if (selected != null) {
                synchronized (mPlayingDayArchiveRecordsLock) {
                    mPlayingDayArchiveRecords = mSelectedDayArchiveRecords;
                }
            }
        }
        if (mDelegate != null) {
            if (selected != null) {
                final boolean containsTimestamp = DataUtils.contains(selected, timestamp);
                mDelegate.onArchiveRecordSelected(selected,
                                                  index,
                                                  containsTimestamp ? timestamp : selected.getStartTime().getTime(),
                                                  false);
            } else {
                mDelegate.onArchiveRecordNotFound(timestamp);
            }
        }
        mHasArchiveForCachedPosition = 0;
        return index;
    }

    /**
     * Checks if there is an archive for specified {@code checkPosition} with at least {@code minTime} length.
     *
     * @param minTime       length of specified continuous archive
     * @param checkPosition position where check starts
     * @return {@code true} if exists archive with {@code minTime}, {@code false} otherwise
     */
    public boolean hasArchiveFor(final long minTime, final long checkPosition) {
        // Recomputes only when checkPosition is more than 1000 ms past the cached position;
        // earlier positions return the cached answer. Walks playing-day records from the one
        // containing or following checkPosition while each starts no later than the previous one's
        // end, summing durations minus the part of the first record before checkPosition. Example:
        // 10:00-10:05 and 10:05-10:15 checked at 10:03 give 2 + 10 = 12 min. True only when the
        // sum strictly exceeds minTime; a gap at checkPosition gives false.
        synchronized (mSelectedDayArchiveRecordsLock) {
            if (checkPosition - mHasArchiveForCachedPosition > 1000) {
                // recompute only when the position moved more than 1000 ms
                int checkIndex = findPlayingDayArchiveRecordByTime(checkPosition);
                mHasArchiveForCached = false;
                if (checkIndex != -1) {
                    long totalDuration = 0;
                    long continuousUntil = checkPosition;
                    IArchiveRecord record;
                    for (int i = checkIndex; i < mPlayingDayArchiveRecords.size() && !mHasArchiveForCached; ++i) {
                        record = mPlayingDayArchiveRecords.get(i).getRecord();
                        if (record.getStartTime().getTime() > continuousUntil) {
                            break;
                        }
                        continuousUntil = record.getStartTime().getTime() + record.getDurationMs();
                        totalDuration += record.getDurationMs();
                        if (i == checkIndex) {
                            totalDuration -= checkPosition - record.getStartTime().getTime();
                        }
                        mHasArchiveForCached = totalDuration > minTime;
                    }
                    mHasArchiveForCachedPosition = checkPosition;
                }
            }
            return mHasArchiveForCached;
        }
    }

    /**
     * Keeps the frame position proportional to the new width; on the first layout the old width is
     * 0, so mFrameX becomes 0. The frame width is rebuilt from the current scale factor.
     */
    @Override protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final float ratio = mViewW != 0 ? (float) w / mViewW : 0;
        mViewW = w;
        mViewH = h;
        mFrameX = ratio * mFrameX;
        mFrameW = (float) (w * mScaleFactor);
    }

    /**
     * Layers in paint order: background, record bars, tick scale with neighbour days and date
     * badge, highlight over the bars, slider on top.
     */
    @Override protected void onDraw(final Canvas canvas) {
        drawBackground(canvas);
        drawRecords(mFrameX, mFrameX + mFrameW, canvas);
        drawScale(canvas);
        drawHighlight(canvas);
        drawSlider(mFrameX, mFrameX + mFrameW, canvas);
    }

    private IGateway getGateway() {
        if (mGateway == null) {
            throw new IllegalStateException("Timeline must be initialized first.");
        }
        return mGateway;
    }

    /**
     * Back to the unzoomed frame covering exactly the view; no delegate is notified.
     */
    private void reset() {
        mFrameX = 0;
        mFrameW = mViewW;
        mScaleFactor = 1;
    }

    private void initPainters(final int sliderColor,
                              final int dateTextColor,
                              final int dateBackgroundColor,
                              final int highlightColor,
                              final int scaleTextColor,
                              final int scaleColor,
                              final int backgroundColor) {
        createBackgroundPaint(backgroundColor);
        createSliderPaint(sliderColor);
        createDateFontPaint(dateTextColor);
        createDateBackgroundPaint(dateBackgroundColor);
        createHighlightColor(highlightColor);
        createScaleTextPaint(scaleTextColor);
        createScalePaint(scaleColor);
    }

    private void drawBackground(final Canvas canvas) {
        canvas.drawPaint(mPaintBkg);
    }

    /**
     * Maps mScaleFactor 1..240 to 0..100 percent; for example 20.12 gives about 8.0, the
     * ten-minute band start.
     */
    private double calculateCurrentScalePercent() {
        return ((mScaleFactor - 1) / (SCALE_RANGE_MAX - SCALE_RANGE_MIN)) * SCALING_PERCENT_MAX;
    }

    /**
     * Pixels per hour: the frame width minus both OFFSET insets (2 × 16 units), divided by 24.
     */
    private double calculateHourStep() {
        return (mFrameW - mDensScaleFactor * 32) / 24.0;
    }

    /**
     * Neighbour days are drawn when a gap wider than mBoundMarkerW opens at a frame edge, each a
     * full frame width away. dayDir chooses whether an arrow is drawn and which way it points,
     * preferring the left gap. The date badge is centered in the view rather than in the frame.
     */
    private void drawScale(final Canvas canvas) {
        final double hStep = calculateHourStep();
        ScaleDrawingParams params = calcScaleParams(calculateCurrentScalePercent());

        boolean hasLeft = mFrameX - mBoundMarkerW > 0;
        boolean hasRight = mFrameX + mFrameW + mBoundMarkerW < mViewW;

        int dayDir = hasLeft ? -1 : hasRight ? 1 : 0;
        drawDayScale(mFrameX, mFrameX + mFrameW, hStep, params, mDayIndex, canvas, dayDir);
        if (mDrawDate) {
            drawDate(0, mViewW, mDayIndex, canvas);
        }

        if (hasLeft) {
            drawDayScale(mFrameX - mBoundMarkerW - mFrameW,
                         mFrameX - mBoundMarkerW,
                         hStep,
                         params,
                         mDayIndex - 1,
                         canvas,
                         0);
        }
        if (hasRight) {
            drawDayScale(mFrameX + mFrameW + mBoundMarkerW,
                         mFrameX + mFrameW + mBoundMarkerW + mFrameW,
                         hStep,
                         params,
                         mDayIndex + 1,
                         canvas,
                         dayDir);
        }
    }

    /**
     * Centers the formatted date of dayIndex between from and to and vertically in the view, on a
     * rounded background padded by the label offsets. The background rectangle is stored in
     * mDateRectF for tap detection.
     */
    private void drawDate(final float from, final float to, int dayIndex, final Canvas canvas) {
        if (mPaintDate == null) {
            return;
        }

        final CharSequence c = DateTimeHelper.formatTimelineDate().format(new Date(getTimestamp(dayIndex)));
        final float rectWidth = mPaintDate.measureText(c.toString());
        if (mDrawDate) {
            final float hour24From = from + (to - from) / 2;
            final float dateFrom = hour24From - rectWidth / 2;
            final float dateTo = hour24From + rectWidth / 2;
            // Draw bg for date
            final float baseline = mViewH / 2f + mPaintDate.getTextSize() / 2;
            mDateRectF.set(dateFrom - LABEL_OFFSET_HORIZONTAL,
                           mViewH / 2f - mPaintDate.getTextSize() / 2 - LABEL_OFFSET_VERTICAL,
                           dateTo + LABEL_OFFSET_HORIZONTAL,
                           baseline + LABEL_OFFSET_VERTICAL * 2);
            canvas.drawRoundRect(mDateRectF, 8, 8, mPaintDateBg);
            // Draw date
            canvas.drawText(c.toString(), dateFrom, baseline, mPaintDate);
        }
    }

    /**
     * Linear mapping of a millisecond of day into the frame minus the OFFSET inset at each side,
     * rounded up. Example: frame 0..1000 px with a 48 px inset, noon maps to 48 + 904 × 0.5 = 500.
     * Values before 0 or past a day extrapolate outside the frame.
     */
    private float calculateXDrawingPositionForMillisecondOfDay(final long millisecondFromDayStart,
                                                               final float dayLeftLimit,
                                                               final float dayRightLimit) {
        final double minX = dayLeftLimit + OFFSET * mDensScaleFactor;
        final double maxX = dayRightLimit - OFFSET * mDensScaleFactor;
        return (float) Math.ceil(minX + (maxX - minX) * (millisecondFromDayStart / MILLISECONDS_IN_A_DAY_AS_DOUBLE));
    }

    /**
     * Highlights that start after the displayed day are skipped; a start before it maps left of
     * the frame, so ranges spanning days are clipped by the view. Draws a translucent band over
     * the record area, then opaque bars widthOfSelectionBounds wide at each end inside the range.
     */
    private void drawHighlight(final Canvas canvas) {
        if (highlightStartTimeStamp == 0 || highlightEndTimestamp == 0) {
            return;
        }
        final float dayLeftLimit = mFrameX;
        final float dayRightLimit = mFrameX + mFrameW;

        final long dayStartTimestamp = getTimestamp(mDayIndex);
        final long dayStartTimestampAgnostic = DateTimeHelper.getDayStartMark(dayStartTimestamp);
        final long dayEndTimestampAgnostic = DateTimeHelper.getDayEndMark(dayStartTimestamp);
        if (highlightStartTimeStamp > dayEndTimestampAgnostic) {
            return;
        }

        final long highlightStartMillisecondOfDay = highlightStartTimeStamp - dayStartTimestampAgnostic;
        final long highlightEndMillisecondOfDay = highlightEndTimestamp - dayStartTimestampAgnostic;
        final float highlightStartX = calculateXDrawingPositionForMillisecondOfDay(highlightStartMillisecondOfDay,
                                                                                   dayLeftLimit,
                                                                                   dayRightLimit);
        final float highlightEndX = calculateXDrawingPositionForMillisecondOfDay(highlightEndMillisecondOfDay,
                                                                                 dayLeftLimit,
                                                                                 dayRightLimit);
        final float rectangleTop = calculateTopYToDrawRecord();
        final float rectangleBottom = calculateBottomYToDrawRecord();
        // Partial alpha for the band; restored to full for the end bars below.
        mSelectionPaint.setAlpha(0X7a);
        canvas.drawRect(highlightStartX, rectangleTop, highlightEndX, rectangleBottom, mSelectionPaint);

        mSelectionPaint.setAlpha(0xff);
        canvas.drawRect(highlightStartX,
                        rectangleTop,
                        highlightStartX + widthOfSelectionBounds,
                        rectangleBottom,
                        mSelectionPaint);
        canvas.drawRect(highlightEndX - widthOfSelectionBounds,
                        rectangleTop,
                        highlightEndX,
                        rectangleBottom,
                        mSelectionPaint);
    }

    /**
     * When dayDir is non-zero, draws the arrow in the gap left of from, rotated 180 degrees for
     * dayDir 1, with the date of the day it leads to beneath it. Then, only while mDrawDate is
     * set, draws ticks every hStep / nScratch px from the 00:00 to the 24:00 position.
     */
    private void drawDayScale(final float from,
                              final float to,
                              final double hStep,
                              final ScaleDrawingParams params,
                              final int day,
                              final Canvas canvas,
                              final int dayDir) {

        if (mArrowDrawable != null && dayDir != 0) {
            final Rect arrowBounds = mArrowDrawable.getBounds();

            int left = (int) (from - mBoundMarkerW * 0.75);
            int top = (mViewH - arrowBounds.height()) / 2;

            canvas.save();
            canvas.translate(left, top);
            if (dayDir == 1) {
                canvas.rotate(180, arrowBounds.centerX(), arrowBounds.centerY());
            }

            mArrowDrawable.draw(canvas);

            canvas.restore();
            // For dayDir 1 the label shows day itself, the right neighbour; otherwise the day
            // before day, which is the left neighbour of the current day.
            long displayDate = dayDir == 1 ? getTimestamp(day) : getTimestamp(day) - DAY_IN_MILLIS;
            String dateText = DateTimeHelper.formatTimelineDate().format(new Date(displayDate));
            final float dateTextWidth = mPaintScratch.measureText(dateText.toString());
            canvas.drawText(dateText.toString(),
                            from - mBoundMarkerW / 2 - dateTextWidth / 2,
                            mViewH / 2f + arrowBounds.height() + mPaintDate.getTextSize() / 2,
                            mPaintScratch);

        }
        final double hStepS = hStep / params.nScratch;
        double tempX;
        final double firstX = from + OFFSET_PX;
        // Small tolerance so floating rounding does not drop the 24:00 tick.
        final double lastX = to - OFFSET_PX + 0.001;
        resetDrawingDateCalendar();
        if (mDrawDate) {
            // i counts ticks from 00:00 across the whole day, visible or not, so tick kinds and
            // labels stay tied to the time.
            int i = 0;
            int scrLen = 0;
            // draw scratches
            for (tempX = firstX; tempX <= lastX; tempX += hStepS) {
                // Off-screen ticks are skipped but still counted.
                if (tempX >= 0 && tempX <= mViewW) {
                    // Tick length by index: long every sL ticks, else medium every sM (sM 0 makes
                    // all others medium), else short; sS is 0 or -1, both of which match every
                    // index.
                    if (i == 0 || i % params.sL == 0) {
                        scrLen = SCRATCH_LEN_L;
                    } else if (params.sM == 0 || i % params.sM == 0) {
                        scrLen = SCRATCH_LEN_M;
                    } else if (params.sS == 0 || i % params.sS == 0) {
                        scrLen = SCRATCH_LEN_S;
                    }
                    final float scratchX = (float) tempX;
                    canvas.drawRect(scratchX,
                                    0,
                                    scratchX + mDensScaleFactor,
                                    scrLen,
                                    mPaintScale);
                    // Every sT ticks a label is drawn from the calendar. The first label is
                    // left-aligned to the 00:00 tick and the final one is replaced by 24:00,
                    // because the calendar would read midnight of the next day there.
                    if (i % params.sT == 0) {
                        CharSequence c = DateTimeHelper.formatTimeShort().format(DRAWING_DATE_CALENDAR.getTime());
                        final float textWidth = mPaintScratch.measureText(c.toString());
                        float textStartX = scratchX - textWidth / 2;
                        if (i == 0) {
                            textStartX = (float) (tempX - HALF_OFFSET_PX);
                        }
                        if (tempX + hStepS > to - OFFSET_PX) { // draw only for last
                            c = "24:00";
                            textStartX = (float) (tempX - mPaintScratch.measureText(c.toString()) + HALF_OFFSET_PX);
                        }
                        canvas.drawText(c.toString(), textStartX, LABEL_BASE_H, mPaintScratch);
                    }
                }
                // Advanced outside the visibility check so the label time matches the tick index
                // even after skipped ticks. Example in the one-hour band: 6 ticks per hour, a
                // label every 6 ticks, advanced by 60 minutes.
                if (i % params.sT == 0) {
                    DRAWING_DATE_CALENDAR.add(Calendar.MINUTE, params.tInterval);
                }
                i++;
            }
        }
    }

    /**
     * Only the time-of-day fields are reset; the calendar's date is left unchanged.
     */
    private void resetDrawingDateCalendar() {
        DRAWING_DATE_CALENDAR.set(Calendar.HOUR_OF_DAY, 0); // resets hours
        DRAWING_DATE_CALENDAR.set(Calendar.MINUTE, 0); // resets minutes
        DRAWING_DATE_CALENDAR.set(Calendar.SECOND, 0); // resets seconds
        DRAWING_DATE_CALENDAR.set(Calendar.MILLISECOND, 0); // resets milliseconds
    }

    /**
     * Empties the lists in place rather than dropping them, so a playing list sharing the selected
     * list is emptied too; no redraw is requested.
     */
    public void clearArchiveInfo() {
        synchronized (mSelectedDayArchiveRecordsLock) {
            if (mSelectedDayArchiveRecords != null) {
                mSelectedDayArchiveRecords.clear();
            }
        }
        synchronized (mPlayingDayArchiveRecordsLock) {
            if (mPlayingDayArchiveRecords != null) {
                mPlayingDayArchiveRecords.clear();
            }
        }
    }

    /**
     * Record band runs from 24 units below the top, under the time labels, to 6 units above the
     * bottom.
     */
    private float calculateTopYToDrawRecord() {
        return (float) Math.ceil(24 * mDensScaleFactor);
    }

    private float calculateBottomYToDrawRecord() {
        return mViewH - (float) Math.ceil(6 * mDensScaleFactor);
    }

    /**
     * Each drawing record holds color slices with absolute start and end and a list of paints.
     * Slices fully outside the view are skipped, widths are at least mMinLineWidth, and the paints
     * are stacked as equal-height stripes from top to bottom. Example: band 24..114 px and three
     * paints give stripes 24-54, 54-84 and 84-114.
     */
    private void drawRecords(final float dayLeftLimit, final float dayRightLimit, final Canvas canvas) {
        synchronized (mSelectedDayArchiveRecordsLock) {
            if (mSelectedDayArchiveRecords == null) {
                return;
            }
            double x1;
            double x2;
            double left;
            double dx;
            int i;
            int colCnt;
            float top;
            float bottom;
            float colH;

            long currentDayTimestamp = getTimestamp(mDayIndex);
            long currentDayTimestampAgnostic = DateTimeHelper.getDayStartMark(currentDayTimestamp);
            for (DrawingRecord drawingRecord : mSelectedDayArchiveRecords) {
                List<RecordPainter> colorSlices = drawingRecord.getColorSlices();
                for (RecordPainter slicePainter : colorSlices) {
                    x1 = calculateXDrawingPositionForMillisecondOfDay(slicePainter.getStart() - currentDayTimestampAgnostic,
                                                                      dayLeftLimit,
                                                                      dayRightLimit);
                    x2 = calculateXDrawingPositionForMillisecondOfDay(slicePainter.getEnd() - currentDayTimestampAgnostic,
                                                                      dayLeftLimit,
                                                                      dayRightLimit);

                    if (!(x2 < 0 || x1 > mViewW)) {
                        dx = Math.max(mMinLineWidth, x2 - x1);
                        top = calculateTopYToDrawRecord();
                        List<Paint> colors = slicePainter.getPaintList();
                        colCnt = colors.size();
                        colH = ((bottom = calculateBottomYToDrawRecord()) - top) / colCnt;
                        left = x1;

                        for (i = 0; i < colCnt; ++i) {
                            Paint p = colors.get(i);
                            // top advances inside the call, so each stripe starts where the
                            // previous one ended.
                            canvas.drawRect((float) left, top, (float) (left + dx), (top += colH), p);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drawn only while mDrawDate is set and the slider time falls inside the displayed day: a
     * vertical bar from near the top down to a triangle at the bottom. The delegate is told the
     * slider's x on every draw where it is visible.
     */
    private void drawSlider(final float dayLeftLimit, final float dayRightLimit, final Canvas canvas) {
        if (!mDrawDate) {
            return;
        }

        long ws = getTimestamp(mDayIndex);
        long dayStartTimestampAgnostic = DateTimeHelper.getDayStartMark(ws);
        long dayEndTimestampAgnostic = DateTimeHelper.getDayEndMark(ws);
        if (mSliderTime < dayStartTimestampAgnostic || mSliderTime > dayEndTimestampAgnostic) {
            return;
        }

        final long sliderTimeFromDayStart = mSliderTime - dayStartTimestampAgnostic;
        final double x = calculateXDrawingPositionForMillisecondOfDay(sliderTimeFromDayStart,
                                                                      dayLeftLimit,
                                                                      dayRightLimit);
        if (x >= 0 && x <= mViewW) {
            canvas.drawRect((float) (x - SLIDER_W / 2),
                            2 * mDensScaleFactor,
                            (float) (x + SLIDER_W / 2),
                            (float) (mViewH - SLIDER_BOTTOM_H + SLIDER_W),
                            mPaintSlider);
            Path path = new Path();
            path.moveTo((float) x, (float) (mViewH - SLIDER_BOTTOM_H));
            path.lineTo((float) (x + SLIDER_BOTTOM_W / 2), mViewH);
            path.lineTo((float) (x - SLIDER_BOTTOM_W / 2), mViewH);
            path.lineTo((float) x, (float) (mViewH - SLIDER_BOTTOM_H));
            path.close();
            canvas.drawPath(path, mPaintSlider);
            if (mDelegate != null) {
                mDelegate.onSliderDraw((int) x);
            }
        }
    }

    // Day offset is added as a parameter to draw days previous or next in future
    private long getTimestamp(final int dayIndex) {
        // Clones so mLimDate is untouched; calendar-day addition keeps the time of day across
        // month ends and daylight-saving changes. Returns 0 while mLimDate is unset.
        if (mLimDate == null) {
            return 0;
        }
        Calendar calendar = (Calendar) mLimDate.clone();
        calendar.add(Calendar.DATE, dayIndex);
        return calendar.getTimeInMillis();
    }

    /**
     * isSelectedPlaying true searches the selected-day list, false the playing-day list, each
     * under its own lock. Returns the first index in list order whose record contains time or
     * starts after it, so a time in a gap yields the next record; -1 for a null or empty list or
     * when time is after every record.
     */
    private int findRecord(final long time, final boolean isSelectedPlaying) {
        final ReentrantLock lock = isSelectedPlaying ? mSelectedDayArchiveRecordsLock : mPlayingDayArchiveRecordsLock;
        synchronized (lock) {
            List<DrawingRecord> records = isSelectedPlaying ? mSelectedDayArchiveRecords : mPlayingDayArchiveRecords;
            if (records != null && records.size() > 0) {
                IArchiveRecord record;
                final int cnt = records.size();
                for (int i = 0; i < cnt; ++i) {
                    record = records.get(i).getRecord();
                    if (DataUtils.contains(record, time) || time < record.getStartTime().getTime()) {
                        Date logDate = new Date(record.getStartTime().getTime());
                        getGateway().getLogger().info(String.format("%s record #%d selected, starts at %s %s",
                                isSelectedPlaying ? "Selected day" : "Playing day",
                                i,
                                DateTimeHelper.formatDate().format(logDate),
                                DateTimeHelper.formatTime().format(logDate)));
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns null for a null list, index -1 or an index at or past the size. The log line numbers
     * records from 1.
     */
    private IArchiveRecord getArchiveRecord(final int recordIndex, final boolean isSelectedPlaying) {
        final ReentrantLock lock = isSelectedPlaying ? mSelectedDayArchiveRecordsLock : mPlayingDayArchiveRecordsLock;
        IArchiveRecord nextRecord;
        synchronized (lock) {
            List<DrawingRecord> records = isSelectedPlaying ? mSelectedDayArchiveRecords : mPlayingDayArchiveRecords;
            if (records == null || recordIndex == -1 || recordIndex >= records.size()) {
                return null;
            }
            nextRecord = records.get(recordIndex).getRecord();
        }

        if (nextRecord != null) {
            final Date date = new Date(nextRecord.getStartTime().getTime());
            final CharSequence message = String.format("#%d, starts at %s",
                                                       (recordIndex + 1),
                                                       (nextRecord != null ? DateTimeHelper.formatDate()
                                                                                           .format(date) + " " + DateTimeHelper.formatTime()
                                                                                                                               .format(date) : "null"));
            getGateway().getLogger().info("Next record - " + message);
        }
        return nextRecord;
    }

    /**
     * Used to switch current day of Timeline.
     *
     * @param dayIndex index of day relative to now for switch where the most distant future is 0, and the past archive is negative.
     */
    public void switchToDay(final int dayIndex) {
        // Switches without animation: drops the drawing records, resets zoom, reloads for the new
        // day at once and reports onDateChanged, but not onDayChanged.
        mDayIndex = dayIndex;
        getGateway().getLogger().debug(String.format("switched to day index: %d", mDayIndex));

        synchronized (mSelectedDayArchiveRecordsLock) {
            mSelectedDayArchiveRecords = null; // since it is no longer actual
        }
        reset();
        notifyAfterDateChange();
    }

    /**
     * Moves Timeline to the next day.
     */
    public void switchToNextDay() {
        // Slides the current day out to the left over 250 ms; at the end reports onDayChanged(1),
        // advances the index, drops the old records, places the new day's start at the left edge
        // at the same zoom and reloads. onInteractionFinished handles day 0 separately before
        // calling this.
        animateTimelineMove(mFrameX, -mFrameW, new Runnable() {
            @Override public void run() {
                mDelegate.onDayChanged(1);
                ++mDayIndex;
                getGateway().getLogger().debug(String.format("switched to NEXT, day index: %d", mDayIndex));
                synchronized (mSelectedDayArchiveRecordsLock) {
                    mSelectedDayArchiveRecords = null;
                }
                mFrameX = 0;
                notifyAfterDateChange();
            }
        });
    }

    /**
     * Moves Timeline to the previous day.
     */
    public void switchToPreviousDay() {
        // Mirror of switchToNextDay: slides right, decrements the index and shows the new day's
        // end with mFrameX = mViewW - mFrameW.
        animateTimelineMove(mFrameX, mFrameW, new Runnable() {
            @Override public void run() {
                mDelegate.onDayChanged(-1);
                --mDayIndex;
                getGateway().getLogger().debug(String.format("switched to PREV, day index: %d", mDayIndex));
                synchronized (mSelectedDayArchiveRecordsLock) {
                    mSelectedDayArchiveRecords = null;
                }
                mFrameX = mViewW - mFrameW;
                notifyAfterDateChange();
            }
        });
    }

    /**
     * Reloads records for the new date() before telling the delegate.
     */
    private void notifyAfterDateChange() {
        forceArchiveRecordsUpdate();
        if (mDelegate != null) {
            mDelegate.onDateChanged(getTimestamp(mDayIndex));
        }
    }

    /**
     * Snap-back animations used when a swipe leaves a gap smaller than the day-change threshold.
     */
    private void switchToStartOfDay() {
        animateTimelineMove(mFrameX, 0, null);
    }

    private void switchToEndOfDay() {
        animateTimelineMove(mFrameX, mViewW - mFrameW, null);
    }

    /**
     * Animates only mFrameX, redrawing each frame; mFrameW and the zoom stay fixed.
     */
    private void animateTimelineMove(final float startValue, final float endValue, final Runnable afterHook) {
        final ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(final ValueAnimator animation) {
                mFrameX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // afterHook runs once the animation ends or is cancelled.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(final Animator animation) {
                if (afterHook != null) {
                    afterHook.run();
                }
            }
        });
        animator.start();
    }

    /**
     * True when the records last set belong to the displayed day index.
     */
    private boolean hasValidData() {
        return mArchiveLoadedDayIndex == mDayIndex;
    }

    private void setDataInvalid() {
        mArchiveLoadedDayIndex = Integer.MAX_VALUE;
    }

    /**
     * @return last record, if exists, of the current day of Timeline
     */
    public IArchiveRecord getLastRecord() {
        // Last in list order; null while no records are held.
        synchronized (mSelectedDayArchiveRecordsLock) {
            if (mSelectedDayArchiveRecords == null || mSelectedDayArchiveRecords.isEmpty()) {
                return null;
            }
            return mSelectedDayArchiveRecords.get(mSelectedDayArchiveRecords.size() - 1).getRecord();
        }
    }

    /**
     * Copies the underlying records under the lock, then rebuilds color slices asynchronously with
     * the current rules. Does nothing while the list is null, for example right after a day
     * switch.
     */
    private void updateDrawingRecords() {
        final List<IArchiveRecord> records = new ArrayList<>();
        synchronized (mSelectedDayArchiveRecordsLock) {
            if (mSelectedDayArchiveRecords == null) {
                return;
            }
            for (DrawingRecord drawingRecord : mSelectedDayArchiveRecords) {
                records.add(drawingRecord.getRecord());
            }
        }
        recalculateRecordsForRules(records, null);
    }

    /**
     * doOnFinish tells the delegate whether any drawing records exist. An empty load arrives as
     * null and only reports, leaving the held records as they are. Otherwise unplayable records
     * are removed in place when mShowUnavailableRecords is false, the list is cropped to the
     * displayed day asynchronously in the view's scope, and the held list is nulled before
     * recoloring. The day is marked loaded at once, before cropping completes.
     */
    private void setRecords(final List<IArchiveRecord> records, final boolean isBackground) {
        final Runnable doOnFinish = () -> {
            if (mDelegate != null) {
                final List<DrawingRecord> selectedRecords = mSelectedDayArchiveRecords;
                final boolean hasArchiveRecords = selectedRecords != null && selectedRecords.size() > 0;
                mDelegate.onArchiveRecordsLoadingFinish(isBackground, hasArchiveRecords);
            }
        };
        if (records == null) {
            doOnFinish.run();
            return;
        }
        if (!mShowUnavailableRecords) {
            Iterator<IArchiveRecord> iterator = records.listIterator();
            while (iterator.hasNext()) {
                IArchiveRecord record = iterator.next();
                if (!record.isPlaybackAllowed()) {
                    iterator.remove();
                }
            }
        }
        TimelineKt.cropRecordsToDay(getGateway(),
                                    records,
                                    getTimestamp(mDayIndex),
                                    ViewKt.getViewScope(this),
                                    cropRecords -> {
                                        synchronized (mSelectedDayArchiveRecordsLock) {
                                            mSelectedDayArchiveRecords = null;
                                            recalculateRecordsForRules(cropRecords, doOnFinish);
                                        }
                                    });
        postInvalidate();
        mArchiveLoadedDayIndex = mDayIndex;
    }

    /**
     * Builds drawing records from the given records and mColorizationRules in the view's scope;
     * the result replaces the held list under the lock, triggers a redraw and then runs doOnFinish
     * if given.
     */
    private void recalculateRecordsForRules(final List<? extends IArchiveRecord> records, final Runnable doOnFinish) {
        TimelineKt.constructDrawingRecords(records, mColorizationRules, ViewKt.getViewScope(this), drawingRecords -> {
            synchronized (mSelectedDayArchiveRecordsLock) {
                mSelectedDayArchiveRecords = drawingRecords;
                postInvalidate();
                if (doOnFinish != null) {
                    doOnFinish.run();
                }
            }
        });
    }

    /**
     * Receives the zoom percent from calculateCurrentScalePercent. Each band fixes ticks per hour
     * (nScratch), tick-length moduli (sL, sM, sS), ticks per label (sT) and minutes per label
     * (tInterval); for example the two-hour band has a tick every 30 minutes and a label every 2
     * hours. Returns the shared instance, valid until the next call.
     */
    private ScaleDrawingParams calcScaleParams(double currentScaleFactor) {
        ScaleDrawingParams scaleParams = scaleDrawingParams;

        if (currentScaleFactor >= FOUR_HOUR_SCALING_INTERVAL_START
                && currentScaleFactor <= FOUR_HOUR_SCALING_INTERVAL_END) {
            scaleParams.nScratch = 1;
            scaleParams.sL = 2;
            scaleParams.sM = 0;
            scaleParams.sS = -1;
            scaleParams.tInterval = 240;
            scaleParams.sT = 4;
        } else if (currentScaleFactor >= TWO_HOUR_SCALING_INTERVAL_START
                && currentScaleFactor <= TWO_HOUR_SCALING_INTERVAL_END) {
            scaleParams.nScratch = 2;
            scaleParams.sL = 4;
            scaleParams.sM = 2;
            scaleParams.sS = 0;
            scaleParams.tInterval = 120;
            scaleParams.sT = 4;
        } else if (currentScaleFactor >= ONE_HOUR_INTERVAL_SCALING_INTERVAL_START
                && currentScaleFactor <= ONE_HOUR_SCALING_INTERVAL_END) {
            scaleParams.nScratch = 6;
            scaleParams.sL = 6;
            scaleParams.sM = 3;
            scaleParams.sS = 0;
            scaleParams.tInterval = 60;
            scaleParams.sT = 6;
        } else if (currentScaleFactor >= HALF_HOUR_SCALING_INTERVAL_START
                && currentScaleFactor <= HALF_HOUR_SCALING_INTERVAL_END) {
            scaleParams.nScratch = 12;
            scaleParams.sL = 6;
            scaleParams.sM = 3;
            scaleParams.sS = 0;
            scaleParams.tInterval = 30;
            scaleParams.sT = 6;
        } else if (currentScaleFactor >= TEN_MINUTES_SCALING_INTERVAL_START
                && currentScaleFactor <= TEN_MINUTES_SCALING_INTERVAL_END) {
            scaleParams.nScratch = 60;
            scaleParams.sL = 10;
            scaleParams.sM = 5;
            scaleParams.sS = 0;
            scaleParams.tInterval = 10;
            scaleParams.sT = 10;
        } else if (currentScaleFactor >= FIVE_MINUTES_SCALING_INTERVAL_START
                && currentScaleFactor <= FIVE_MINUTES_SCALING_INTERVAL_END) {
            scaleParams.nScratch = 120;
            scaleParams.sL = 10;
            scaleParams.sM = 2;
            scaleParams.sS = 0;
            scaleParams.tInterval = 5;
            scaleParams.sT = 10;
        } else {
            scaleParams.nScratch = 360;
            scaleParams.sL = 6;
            scaleParams.sM = 3;
            scaleParams.sS = 0;
            scaleParams.tInterval = 1;
            scaleParams.sT = 6;
        }
        return scaleParams;
    }

    /**
     * Time left in the current interval since the last request for date(): with a 60 s interval
     * and a request 20 s ago, 40 s. Returns 0 when none was made or the interval has passed.
     */
    private long archiveUpdateDelay() {
        long archiveRecordsLastRequest = archiveRecordsLastRequest();
        long delay = mArchiveRecordsUpdateInterval - (System.currentTimeMillis() - archiveRecordsLastRequest);
        return (delay < 0 || archiveRecordsLastRequest == 0) ? 0 : delay;
    }

    private void startSelectedArchiveRecordsUpdateWithDelay() {
        long updateDelayMs = archiveUpdateDelay();
        long updateMonitoringDate = date();
        startArchiveRecordsUpdateForDay(updateDelayMs, updateMonitoringDate);
    }

    /** Forces Timeline to update archive records information for selected day in background and wait until response will arrive.*/
    public void forceArchiveRecordsUpdate() {
        // Still subject to the interval check in updateArchiveRecords when the displayed day
        // already has records.
        startArchiveRecordsUpdateForDay(0, date());
    }

    /**
     * Forces Timeline to update archive records information for specified {@code day} in background
     * and wait until response will arrive.
     *
     * @param day the day to download archive records information for.
     */
    public void forceArchiveRecordsUpdateForDay(final long day) {
        startArchiveRecordsUpdateForDay(0, day);
    }

    public void startArchiveRecordsUpdate(final long startDelay) {
        startArchiveRecordsUpdateForDay(startDelay, date());
    }

    /**
     * Synchronized on the view itself, separate from the record locks. Cancels any previous timer
     * first. With today selected, a new Timer runs updateArchiveRecords for day on its own thread
     * after startDelay and then every mArchiveRecordsUpdateInterval ms, which Timer requires to be
     * positive; for other days it loads once on the caller's thread. The branch depends on
     * mDayIndex, not on day.
     */
    public synchronized void startArchiveRecordsUpdateForDay(final long startDelay, final long day) {
        stopArchiveRecordsUpdates();
        if (isTodaySelected()) {
            mArchiveRecordsUpdateTimer = new Timer("ArchiveRecordsUpdater");
            mArchiveRecordsUpdateTimer.schedule(new TimerTask() {
                @Override public void run() {
                    getGateway().getLogger().debug("archive-update: auto started");
                    updateArchiveRecords(day);
                    getGateway().getLogger().debug("TIMELINE_UPDATER: " + new Date(day) + " tried by timer");
                }
            }, startDelay, mArchiveRecordsUpdateInterval);
        } else {
            updateArchiveRecords(day);
            getGateway().getLogger().debug("TIMELINE_UPDATER: " + new Date(day) + " tried for old date");
        }
    }

    /**
     * Cancels and purges the timer and drops it, so a later start creates a fresh one.
     */
    public synchronized void stopArchiveRecordsUpdates() {
        if (mArchiveRecordsUpdateTimer != null) {
            mArchiveRecordsUpdateTimer.cancel();
            mArchiveRecordsUpdateTimer.purge();
            mArchiveRecordsUpdateTimer = null;
            getGateway().getLogger().debug("mArchiveRecordsUpdateTimer cancelled.");
        }
    }

    /* package-local */ ArchiveRecordsCache getOrCreateArchiveRecordsCache() {
        // Created on first use and then kept; its key is built from the server and camera ids
        // current at that moment.
        if (mArchiveRecordsCache == null) {
            mArchiveRecordsCache = new ArchiveRecordsCache(mGateway, getContext(), mServerId + "-" + mCameraId);
        }
        return mArchiveRecordsCache;
    }

    /**
     * 0 when this day has never been requested.
     */
    private Long archiveRecordsLastRequestForTime(final long time) {
        Long l = mArchiveRecordsLastRequest.get(time);
        return l == null ? 0 : l;
    }

    public Long archiveRecordsLastRequest() {
        return archiveRecordsLastRequestForTime(date());
    }

    /**
     * Updates archive records information for the specified {@code relatedDate}
     *
     * @param relatedDate date for which archive records information should be updated
     */
    public void updateArchiveRecords(final long relatedDate) {
        // Flow: align the day index to relatedDate, skip if this day was loaded within the
        // interval, record the request, show cached records at once, stop if no user is logged in,
        // then request the day's range and apply the result only if the view still shows the
        // requested day.
        if (!mIsEnabled) {
            return;
        }
        getGateway().getLogger().debug(null);

        // Moves mDayIndex to relatedDate's day; days later than mLimDate are ignored by setDate.
        setDate(DateTimeHelper.getDayStartMark(relatedDate));

        getGateway().getLogger().debug(null);

        final long ccRequestTime = System.currentTimeMillis();
        // the day should match date() and lastRequest should more then mArchiveRecordsUpdateInterval or first load
        if (hasValidData() && ccRequestTime - archiveRecordsLastRequestForTime(relatedDate) <= mArchiveRecordsUpdateInterval) {
            getGateway().getLogger().debug("archive-update ignored for day #" + mDayIndex);
            return;
        }

        // Stored before the request is made, so the interval counts from the request, not the
        // response.
        mArchiveRecordsLastRequest.put(relatedDate, ccRequestTime);
        // Cache lookup is keyed by date(), the displayed day after the setDate above.
        final SyncCache.SyncCacheResult<IArchiveRecord> res = getOrCreateArchiveRecordsCache().getEntities(date());
        if (res.isAvailable()) {
            List<IArchiveRecord> archiveRecords;
            if (res.isEmpty) {
                archiveRecords = new ArrayList<>();
            } else {
                archiveRecords = new ArrayList<>(res.objects());
            }
            onArchiveRecordsUpdate(true, archiveRecords);
            getGateway().getLogger().debug("ArchiveRecordsCache - records gained from cache, size: " + archiveRecords.size());
        }
        // Background when the cache already supplied records or the displayed day already had
        // data.
        final boolean isBackground = res.isAvailable() || hasValidData();
        getGateway().getLogger().debug("ArchiveRecordsCache - update records");

        // Without a logged-in user, polling stops and no request is made. The loading-start
        // callback is not fired in that case.
        if (!getGateway().isUserLoggedIn()) {
            onStop();
            return;
        }

        if (mDelegate != null) {
            mDelegate.onArchiveRecordsLoadingStart(isBackground);
        }

        // Request covers the day from its start mark to its end mark; tTarget captures the
        // displayed day for the response checks.
        final Date fromGte = new Date(DateTimeHelper.getDayStartMark(relatedDate));
        final Date toLt = new Date(DateTimeHelper.getDayEndMark(relatedDate));
        final long tTarget = date();

        final CameraTag cameraTag = CameraTag.valueOf(mServerId, mCameraId);
        final ICallable<List<IArchiveRecord>> call = getGateway().createArchiveRecordCall(cameraTag.toString(),
                                                                                          fromGte,
                                                                                          toLt);
        ICallable.ICallback<List<IArchiveRecord>> callback = new ICallable.ICallback<List<IArchiveRecord>>() {
            // A failure is reported only when the displayed day has no loaded data; otherwise it
            // is just logged and existing records stay.
            @Override public void onFailed(final ICallable<List<IArchiveRecord>> call, final ICallable.ICallError e) {
                String suppress = hasValidData() ? "ignored[ arch=" + mArchiveLoadedDayIndex + ", di=" + mDayIndex + "]" : "show";
                if (!hasValidData()) {
                    ++mArchAttemptsCounter;
                    getGateway().getLogger().debug(String.format("Getting arch, attempt:%d failed", mArchAttemptsCounter));
                    setDataInvalid();
                    if (mDelegate != null) {
                        mDelegate.onArchiveRecordsLoadingError(isBackground, e);
                    }
                    mArchAttemptsCounter = 0;
                    suppress = "show";
                }
                getGateway().getLogger().debug("archive-update failed: " + call + ", " + suppress + " error[" + (e != null ? e.toString() : "{null}") + "]");
                getGateway().getLogger().debug("TIMELINE_UPDATER: " + new Date(relatedDate) + " onFailed");
            }

            // Caches the response under the requested day, then applies it only if the view still
            // shows that day, so a late response for a day left behind does not replace current
            // records.
            @Override public void onSuccess(final ICallable<List<IArchiveRecord>> call, final List<IArchiveRecord> records) {
                mArchAttemptsCounter = 0;
                final long tCurrent = date();
                if (mArchiveRecordsCache != null) {
                    mArchiveRecordsCache.updateCache(records, tTarget);
                }
                boolean isSameDay = DateTimeHelper.belongToSameDay(tTarget, tCurrent);
                if (isSameDay) {
                    onArchiveRecordsUpdate(isBackground, records);
                } else {
                    getGateway().getLogger().debug("archive-update success: " + call + ", ignored");
                }
                getGateway().getLogger().debug("TIMELINE_UPDATER: " + new Date(relatedDate) + " onSuccess");
            }
        };
        getGateway().getLogger().debug("archive-update prepared: " + call);
        call.enqueue(callback);
        getGateway().getLogger().debug("TIMELINE_UPDATER: " + new Date(relatedDate) + " enqueued");
    }

    /**
     * Empty results are passed as null so setRecords only reports completion.
     */
    private void onArchiveRecordsUpdate(final boolean isBackground, final List<IArchiveRecord> archiveRecords) {
        if (archiveRecords.size() > 0) {
            getGateway().getLogger().debug("archive-update success, count: " + archiveRecords.size());
            setRecords(archiveRecords, isBackground);
        } else {
            getGateway().getLogger().debug("archive-update success, empty; day: " + mDayIndex);
            setRecords(null, isBackground);
        }
    }

    /**
     * Loads immediately, then starts polling. The delay is looked up under date() while the
     * request time was stored under dateTimestamp, so the immediate load shortens the first timer
     * wait only when the two are equal.
     */
    public void onStart(final long dateTimestamp) {
        updateArchiveRecords(dateTimestamp);
        getGateway().getLogger().debug("TIMELINE_UPDATER: " + new Date(dateTimestamp) + " tried in start()");
        startSelectedArchiveRecordsUpdateWithDelay();
    }

    /**
     * Only cancels the polling timer; updateArchiveRecords also calls it when no user is logged
     * in.
     */
    public void onStop() {
        stopArchiveRecordsUpdates();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Used by the next interval check and the next Timer; a running Timer keeps its period until
     * restarted.
     */
    public void setArchiveRecordsUpdateInterval(final long archiveRecordsUpdateInterval) {
        mArchiveRecordsUpdateInterval = archiveRecordsUpdateInterval;
    }

    public double getScaleFactor() {
        return mScaleFactor;
    }

    /**
     * Inverse of calculateCurrentScalePercent with 1e-4 added so the percent computed back lands
     * on or above the band start despite rounding. Example: 30% gives 72.7001, which maps back to
     * about 30.00004%, the five-minute band.
     */
    private double fromPercentToScaleFactor(final double percent) {
        return percent / SCALING_PERCENT_MAX * (SCALE_RANGE_MAX - SCALE_RANGE_MIN) + SCALE_RANGE_MIN + 1E-4;
    }

    /**
     * Gesture state shared with onTouchEvent: swiping and scaling exclude each other, and the
     * swipe detector is skipped while scaling.
     */
    private class TimelineActionHandlerImpl implements TimelineActionHandler {
        public boolean mSwiping = false;
        public boolean mScaling = false;

        @Override public void onSwipingStart() {
            mSwiping = true;
            mScaling = false;
        }

        @Override public void onScalingStart() {
            mSwiping = false;
            mScaling = true;
        }

        @Override public boolean isSwiping() {
            return mSwiping;
        }

        @Override public boolean isScaling() {
            return mScaling;
        }

        /**
         * Pans by dx. On day 0 a move that would pull the day's right edge inside the view is
         * refused, so nothing after day 0's end is shown; other moves may overscroll and are
         * resolved when the finger lifts.
         */
        @Override public void onSwiping(final float dx) {
            final boolean endOfRightLimit = mDayIndex == 0 && mFrameX + mFrameW + dx < mViewW;

            if (!endOfRightLimit) {
                mFrameX += dx;
                getGateway().getLogger().debug(String.format("timeline swipe: dx=%f; current base: %f", dx, mFrameX));
                invalidate();
            }
        }

        // dX is positive if zoom is incremented.
        @Override public void onScaling(final float scrPoint, final float dx, final boolean isFromUser) {
            // Zoom-in stops at the maximum and zoom-out at the minimum; scrPoint stays fixed on
            // screen.
            if (dx > 0 && mScaleFactor < SCALE_RANGE_MAX || dx < 0 && mScaleFactor > SCALE_RANGE_MIN) {
                final double scaleDelta = calculateScaleAndSetScaleFactor(dx, isFromUser);
                zoom(scrPoint, scaleDelta);
            }
        }

        /**
         * Resolves the release in order: a left gap beyond DAY_CHG_OFFSET dp goes to the previous
         * day; a right gap beyond it goes to the next day, or on day 0 resets the zoom; smaller
         * gaps snap back. With density 2 the threshold is 300 px. A click is handled only when no
         * day switch started: it selects the record under the tap and, if the badge was hit,
         * reports onDateClicked.
         */
        @Override public void onInteractionFinished() {
            boolean slided = false;
            mSwiping = false;
            mScaling = false;
            float dayChangeOffset = DAY_CHG_OFFSET * mDensity;
            // beyond left limit but can slide right
            if (mFrameX > dayChangeOffset) {
                switchToPreviousDay();
                slided = true;
            }
            // beyond right limit but can slide left
            else if (mFrameX + mFrameW < mViewW - dayChangeOffset) { // switch date only when slide to the next day
                if (mDayIndex == 0) {
                    reset();
                } else {
                    switchToNextDay();
                    slided = true;
                }
            }
            // beyond left limit
            else if (mFrameX > 0) {
                switchToStartOfDay();
            }
            // beyond right limit, but current day
            else if (mFrameX + mFrameW < mViewW) {
                switchToEndOfDay();
            }

            if (!slided && mIsClickDetected) {
                getGateway().getLogger().debug("click detected");
                mActionHandler.onSelection(mClickPosition.x);
                if (mDrawDate && mDateRectF.contains(mClickPosition.x, mClickPosition.y)) {
                    mDelegate.onDateClicked();
                }
            }
            getGateway().getLogger().debug("slide detected: " + slided);
            invalidate();
        }

        /**
         * Inverts the x mapping: pos = day start + (day end - day start) × (x - l)/(r - l), with l
         * and r the 00:00 and 24:00 positions. With frame 0..1000 px and 48 px insets, a tap at
         * 500 gives midday. Unlike selectArchiveRecordByTime, nothing is reported when no record
         * is found and the hasArchiveFor cache is kept.
         */
        @Override public void onSelection(final float scrX) {
            getGateway().getLogger().debug(null);
            long dayStart = getTimestamp(mDayIndex);
            Long ds = DateTimeHelper.getDayStartMark(dayStart);
            Long de = DateTimeHelper.getDayEndMark(dayStart);
            double l, r;
            l = mFrameX + OFFSET * mDensScaleFactor;
            r = mFrameX + mFrameW - OFFSET * mDensScaleFactor;
            long pos = (long) (ds + (de - ds) * ((scrX - l) / (r - l))); // assuming ds and de are start and end marks of one day
            IArchiveRecord nextRecord = null;
            final int playingIndex = findSelectedDayArchiveRecordByTime(pos);
            synchronized (mSelectedDayArchiveRecordsLock) {
                if (playingIndex != -1) {
                    nextRecord = mSelectedDayArchiveRecords.get(playingIndex).getRecord();
                    if (!nextRecord.isPlaybackAllowed() && !needToDrawUnAvailableRecords) {
                        nextRecord = null;
                    }
                    if (nextRecord != null) {
                        synchronized (mPlayingDayArchiveRecordsLock) {
                            mPlayingDayArchiveRecords = mSelectedDayArchiveRecords;
                        }
                    }
                }
            }

            if (mDelegate != null && nextRecord != null) {
                final boolean containsTimestamp = DataUtils.contains(nextRecord, pos);
                mDelegate.onArchiveRecordSelected(nextRecord,
                                                  playingIndex,
                                                  containsTimestamp ? pos : nextRecord.getStartTime().getTime(),
                                                  true);
            }
        }
    }

    /**
     * Tick and label settings for the current zoom band; see calcScaleParams.
     */
    private static class ScaleDrawingParams {
        public int sL;
        public int sM;
        public int sS;
        public int sT;
        public int tInterval;
        public int nScratch = 1;
    }
}
