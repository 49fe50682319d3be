/*
 * Draws a zoomable cinema seat map on a canvas and turns taps into seat selection changes. setData
 * must run before any drawing: it stores the seat grid and builds the per-category selection map,
 * sets the palette, measures the content and redraws. onDrawContent paints only the cells in view,
 * picking each seat's tinted vector drawable from the SEAT_TYPES table through a drawable cache,
 * then draws the screen band. onContentClick maps a tap to a grid cell and toggles one seat or a
 * whole pack through updateSelectedSeat. That method mutates the shared seat grid and selection
 * map, and pushes the map to subscribers through an Rx subject.
 */
package com.aldano.sf.ui.mainflow.selectseat.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.aldano.sf.R;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatMapNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatTypeNormalizedDTO;
import com.aldano.sf.util.Common;
import com.aldano.sf.util.FontUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.WeakHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class SeatsDrawerController extends PinchZoomView {

	/**
	 * Base cell size in unzoomed content units; onDrawContent multiplies it by the zoom and
	 * onContentClick divides tap coordinates by it.
	 */
	public static final int SEAT_WIDTH = 72;
	public static final int SEAT_HEIGHT = 80;
	public static final int SEAT_SPACE = 0;
	public static final int SEAT_FONTSIZE = 64;
	public static final int SEAT_FONTSIZE_LABEL = 44;

	/**
	 * Status codes are single characters compared against SeatNormalizedDTO.getStatus(). The pack
	 * codes L, M and R mark the left, middle and right cells of a seat sold as one unit.
	 */
	public static final byte STATE_EMPTY = '_';
	public static final byte STATE_DISABLED = 'D';
	public static final byte STATE_BROKEN = 'H';
	public static final byte STATE_BOUGHT = 'B';
	public static final byte STATE_NORMAL = 'S';
	public static final byte STATE_NORMAL_L = 'l';
	public static final byte STATE_NORMAL_M = 'm';
	public static final byte STATE_NORMAL_R = 'r';
	public static final byte STATE_NORMAL_L_PACK = 'L';
	public static final byte STATE_NORMAL_M_PACK = 'M';
	public static final byte STATE_NORMAL_R_PACK = 'R';

	/**
	 * Empty margin cells before the first seat column and row; the top rows of margin hold the
	 * screen drawing.
	 */
	public static final int SEAT_COL_OFFSET = 3; // col
	public static final int SEAT_ROW_OFFSET = 4; // row

	/**
	 * With the limit at zero, the zoom check in onContentClick only blocks taps when the zoom is
	 * below zero.
	 */
	public static final float CLICKABLE_ZOOM_LIMIT = 0.0f; // make seat clickable

	private int colorRowLabel;
	private int colorSeatId;
	private int colorTextScreenLabel;
	private int colorScreenGradientStart;
	private int colorScreenGradientEnd;
	private int colorScreenRayStart;
	private int colorScreenRayEnd;
	private int colorSeatBought;
	private int colorSeatCheck;
	private int colorSeatBroken;

	/**
	 * Palette used when mCinemaClassType is 0; getSeatDrawable indexes it by the seat type's color
	 * index, so that index must be in 0..4.
	 */
	private static final int[] SEAT_COLOR_EMPRIVE = new int[]{Color.parseColor("#ede2c3"),
			Color.parseColor("#cfbb80"),
			Color.parseColor("#efa15b"),
			Color.parseColor("#e26017"),
			Color.parseColor("#ede2c3")};

	private static final int[] SEAT_COLOR_NORMAL = new int[]{Color.parseColor("#28ace0"),
			Color.parseColor("#2183bf"),
			Color.parseColor("#115baa"),
			Color.parseColor("#33358e"),
			Color.parseColor("#0e2b67")};

	public static final int SEAT_COLOR_NUM = SEAT_COLOR_NORMAL.length;

	/**
	 * Maps a key of seat id plus status character, such as "3L", to a drawable resource, filled
	 * once by the static block below.
	 */
	private static final HashMap<String, Integer> SEAT_TYPES = new HashMap<>();

	Paint paint = new Paint();
	Paint screenTextPaint = new Paint();
	Paint rowTextPaint = new Paint();

	private boolean isInit = false;

	public SeatsDrawerController(Context context) {
		super(context);
		init(null, context);
	}

	public SeatsDrawerController(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, context);
	}

	public SeatsDrawerController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, context);
	}

	private void init(AttributeSet attrs, Context context) {
		this.context = context;
		_drawableCache = new WeakHashMap<>();
	}

	@Override
	protected Rect onMeasureContent() {
		// Width adds six margin columns and height adds SEAT_ROW_OFFSET rows. For example, 20
		// columns with columnStart and columnEnd of 0 give (20 + 6) * 72 = 1872, and 10 rows from
		// rowStart 0 give (10 + 4) * 80 = 1120. A null map measures as empty.
		return new Rect(
				0,
				0,
				mSeatMapDTO != null ? ((mSeatMapDTO.getColumnCount() - mSeatMapDTO.getColumnStart() - mSeatMapDTO
						.getColumnEnd()) + 6) * SEAT_WIDTH : 0,
				mSeatMapDTO != null ? ((mSeatMapDTO.getRowCount() - mSeatMapDTO.getRowStart()) + SEAT_ROW_OFFSET) * SEAT_HEIGHT : 0);
	}

	@Override
	protected void onDrawContent(final Canvas canvas, final PointF offset, final float zoom) {
		final float seatWidth = SEAT_WIDTH * zoom;
		final float seatHeight = SEAT_HEIGHT * zoom;
		final float seatFontSize = SEAT_FONTSIZE * zoom;
		final float seatFontSizeLabel = SEAT_FONTSIZE_LABEL * zoom;
		// First visible cell. With zoom 1 and offset.x 150, colIndex is 150 / 72 = 2 and x0 is 2 *
		// 72 - 150 = -6, so drawing starts six pixels left of the view edge.
		final int colIndex = (int) (offset.x / seatWidth);
		final int rowIndex = (int) (offset.y / seatHeight);

		// draw seat map
		float x0 = colIndex * seatWidth - offset.x;
		float y0 = rowIndex * seatHeight - offset.y;
		float x, y;
		int col, row;
		String rowId;
		y = y0;
		// row counts from the top of the content, including the margin rows. The first
		// SEAT_ROW_OFFSET values are negative and are skipped, while i and y still advance.
		row = rowIndex - SEAT_ROW_OFFSET;
		x = 0;
		SeatNormalizedDTO seatJson;

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		// Reset because the screen drawing at the end of the previous frame leaves a stroke style
		// and a gradient shader on this shared paint.
		paint.setShader(null);
		// Draw seat
		for (int i = rowIndex - SEAT_ROW_OFFSET + mSeatMapDTO.getRowStart(); y < canvas.getHeight() && row < (mSeatMapDTO.getRowCount() - mSeatMapDTO.getRowStart()); ++i, row++, y += seatHeight) {
			// Rows stop once y passes the canvas bottom or the last data row is reached. Columns
			// stop the same way on the right edge.
			if (row < 0) {
				continue;
			}
			x = x0;
			col = colIndex - SEAT_COL_OFFSET + mSeatMapDTO.getColumnEnd();
			for (int j = colIndex - SEAT_COL_OFFSET + mSeatMapDTO.getColumnEnd(); x < canvas.getWidth() && col < (mSeatMapDTO.getColumnCount() - mSeatMapDTO.getColumnStart()); ++j, col++, x += seatWidth) {
				// draw row label
				if (col == mSeatMapDTO.getColumnEnd() - 1) {
					// Left row label, centered in the cell one width to the left of the cell just
					// before the first seat column.
					rowId = mSeatMapDTO.getRowIdByRow(i);
					rowTextPaint.setTextSize(seatFontSizeLabel);
					canvas.drawText(rowId, x + seatWidth / 2 - rowTextPaint.measureText(rowId) / 2 - seatWidth, y + 1.3f * seatFontSizeLabel, rowTextPaint);
				}
				if (col < mSeatMapDTO.getColumnEnd()) {
					continue;
				}

				// draw seat
				seatJson = i < 0 || j < 0 || (i >= _seatDetails.length) || (j >= _seatDetails[i].length) ? null : _seatDetails[i][j];
				// Cells outside the grid or holding no seat stay blank, and so do seats without a
				// first seat type.
				if (seatJson == null) {
					continue;
				}

				byte seatStatus = seatJson.getStatus();
				final List<SeatTypeNormalizedDTO> seatType = seatJson.getSeatType();
				if (seatType == null || seatType.size() <= 0 || seatType.get(0) == null) {
					continue;
				}
				Drawable seatDrawable = null;
				// Broken and bought seats use fixed tints. Any status not listed, such as a
				// disabled seat, is drawn like a bought seat.
				switch (seatStatus) {
					case STATE_BROKEN:
						seatDrawable = getDrawable(R.drawable.seat_popcorn, colorSeatBroken);
						break;
					case STATE_BOUGHT:
						seatDrawable = getDrawable(R.drawable.seat_sold, colorSeatBought);
						break;
					case STATE_NORMAL_L_PACK:
					case STATE_NORMAL_M_PACK:
					case STATE_NORMAL_R_PACK:
					case STATE_NORMAL_L:
					case STATE_NORMAL_M:
					case STATE_NORMAL_R:
					case STATE_NORMAL:
						if (seatJson.isSelected()) {
							seatDrawable = getDrawable(R.drawable.seat_select, colorSeatCheck);
							paint.setColor(Color.WHITE);
							// A white disc is drawn under the selected-seat drawable at the cell
							// center, with a radius of a third of the cell width.
							canvas.drawCircle(x + seatWidth / 2, y + seatHeight / 2, seatWidth / 3, paint);
						} else {
							// Key is seat id plus status character: seat id 3 with status 'L'
							// gives "3L". Lowercase l, m and r have no table entries, so
							// getSeatDrawable falls back to the "S" variant, for example "3l"
							// becomes "3S".
							String seatTypeKey = String.valueOf(seatType.get(0).getSeatId()) + (char) seatJson.getStatus();
							seatDrawable = getSeatDrawable(seatTypeKey, seatType.get(0).getSeatColorInx(), 0);
						}
						break;
					default:
						seatDrawable = getDrawable(R.drawable.seat_sold, colorSeatBought);
						break;
				}
				if (seatDrawable != null) {
					// The drawable is shared through the cache, so its bounds are reset before
					// every draw. The extra pixel of width keeps adjacent seats touching when the
					// scaled width is truncated to an int.
					seatDrawable.setBounds(0, 0, (int) seatWidth + 1, (int) seatHeight);
					// Drawing at the origin and then undoing the translation leaves the canvas
					// matrix unchanged for the next cell.
					canvas.translate(x, y);
					seatDrawable.draw(canvas);
					canvas.translate(-x, -y);
				}
			}

			// draw row label
			rowId = mSeatMapDTO.getRowIdByRow(i);
			// After the column loop, x sits just past the last drawn cell, so this right label
			// lands one cell further right.
			rowTextPaint.setTextSize(seatFontSizeLabel);
			canvas.drawText(rowId, x + seatWidth / 2 - rowTextPaint.measureText(rowId) / 2 + seatWidth, y + 1.3f * seatFontSizeLabel, rowTextPaint);
		}

		// Draw screen
		paint.setStyle(Paint.Style.FILL);
		// The screen is drawn in screen pixels from the content width kept by setData, so
		// contentSize must be set before drawing.
		Path path = new Path();
		float topMargin = 3 * seatWidth;
		float screenWidth = contentSize.width() * zoom;
		// The arc's oval reaches 0.65 of the screen width beyond each side. This flattens the
		// curve so that only a shallow top slice is visible.
		float narrowing = 0.65f * screenWidth;
		float gradientLength = 3 * seatHeight;
		LinearGradient linearGradient = new LinearGradient(-offset.x - narrowing, -offset.y + seatHeight, -offset.x - narrowing, -offset.y + gradientLength, colorScreenGradientStart, colorScreenGradientEnd, Shader.TileMode.CLAMP);

		paint.setStyle(Paint.Style.STROKE);
		paint.setShader(linearGradient);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(10 * zoom);

		// Smile
		path.reset();
		// The 40 degree sweep from 250 degrees is centered on the top of the oval at 270 degrees.
		// With forceMoveTo set, the path starts fresh at the arc.
		path.arcTo(new RectF(-offset.x - narrowing, -offset.y + seatHeight, -offset.x + screenWidth + narrowing, -offset.y + seatHeight + screenWidth / 3 + 2 * narrowing), 250f, 40f, true);
		canvas.drawPath(path, paint);

		// Draw ray
		path.lineTo(-offset.x + screenWidth - 0.8f * topMargin, -offset.y + gradientLength);
		// The same path is reused: after being stroked as the arc, it is extended down to the
		// bottom of the gradient band, closed and filled as the ray under the screen.
		path.lineTo(-offset.x + 0.8f * topMargin, -offset.y + gradientLength);
		path.close();
		linearGradient = new LinearGradient(-offset.x - narrowing, -offset.y, -offset.x - narrowing, -offset.y + 3 * seatHeight, colorScreenRayStart, colorScreenRayEnd, Shader.TileMode.CLAMP);
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(linearGradient);
		canvas.drawPath(path, paint);

		// Draw text
		screenTextPaint.setTextSize(seatFontSize);
		String text = "S C R E E N";
		float textWidth = screenTextPaint.measureText(text);
		// Left margin plus half the remaining width equals half the screen width, so the text is
		// centered on the screen. For example, a screen width of 1872 and a text width of 400 put
		// it at 936 - 200 = 736 from the content's left edge.
		canvas.drawText(text, -offset.x + topMargin + (screenWidth - 2 * topMargin) / 2 - textWidth / 2, -offset.y + 2 * seatHeight + seatFontSize / 2, screenTextPaint);
	}

	public void updateSelectedSeatFromUser(final SeatNormalizedDTO seatJson, final boolean status) {

		Timber.d("seat totalSeat"+"updateSelectedSeatFromUser: " + status);

		// Subscribers to the user-change stream are told before the map is updated and before the
		// full map is emitted.
		seatSelectedFromUserChangedObservable.onNext(null);

		updateSelectedSeat(seatJson, status, true);
	}

	/**
	 * Finds the grid seat equal to seatJson and copies its status. It then adds or removes that
	 * seat in the queue keyed by its seat type list, creating the queue if missing. When
	 * notifyToUi is true, the whole map is emitted.
	 */
	public void updateSelectedSeat(final SeatNormalizedDTO seatJson, final boolean status, boolean notifyToUi) {
		if (_seatDetails == null) {
			return;
		}
		SeatNormalizedDTO selectedSrc = null;
		for (SeatNormalizedDTO[] srcTop : _seatDetails) {
			for (SeatNormalizedDTO src : srcTop) {
				if (src.equals(seatJson)) {
					selectedSrc = src;
					break;
				}
			}
		}

		if (selectedSrc == null) {
			return;
		}

		// The status is copied even when there is no selection map. In that case the selected flag
		// on the grid seat is left unchanged.
		selectedSrc.setStatus(seatJson.getStatus());

		if (mSeatSelectedMap == null) {
			return;
		}

		if (selectedSrc != null && selectedSrc.getSeatType() != null) {
			Queue<SeatNormalizedDTO> tSeatSelectedStack = mSeatSelectedMap.get(selectedSrc.getSeatType());
			if (tSeatSelectedStack == null) {
				Timber.d("updateSelectedSeat tSeatSelectedStack not found");
				tSeatSelectedStack = new LinkedList<>();
				mSeatSelectedMap.put(selectedSrc.getSeatType(), tSeatSelectedStack);
			}
			selectedSrc.setSelected(status);
			if (status) {
				boolean found = false;
				// The seat is added only if no equal seat is already queued, so selecting twice
				// keeps a single entry.
				for (SeatNormalizedDTO obj : tSeatSelectedStack) {
					found = obj.equals(selectedSrc);
					if (found) {
						break;
					}
				}
				if (!found) {
					tSeatSelectedStack.add(selectedSrc);
				}
			} else {
				tSeatSelectedStack.remove(selectedSrc);
			}

			// The total across all queues is used only in the log line below.
			int totalSeat = 0;
			for (List<SeatTypeNormalizedDTO> key : mSeatSelectedMap.keySet()) {
				Queue<SeatNormalizedDTO> stacks = mSeatSelectedMap.get(key);
				totalSeat += stacks.size();
			}

			Timber.d("seat totalSeat" + ": "+status+" " + totalSeat + " seat type size: "
					+ selectedSrc.getSeatType().size() + " status: " + (char) selectedSrc.getStatus());

			if (notifyToUi) {
				seatSelectedChangedObservable.onNext(mSeatSelectedMap);
			}
		}
	}

	@Override
	protected void onContentClick(float x, float y) {
		// x and y are divided by the unzoomed seat size below, so they are treated as content
		// coordinates.
		if (getZoom() < CLICKABLE_ZOOM_LIMIT) {
			//Todo: Must fix do not hard code
			final Toast toast = Toast.makeText(getContext(), "Please zoom-in.", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, toast.getXOffset(), toast.getYOffset());
			toast.show();
			return;
		}
		// For example, x 300 gives 300 / 72 = 4, minus 3 margin columns plus a columnEnd of 0,
		// which is column 1. y 400 gives 5 - 4 = row 1 with rowStart 0.
		int col = (int) x / SEAT_WIDTH - SEAT_COL_OFFSET + mSeatMapDTO.getColumnEnd();
		int i;
		int k;
		int j;
		int row = (int) y / SEAT_HEIGHT - SEAT_ROW_OFFSET + mSeatMapDTO.getRowStart();
		if (col < 0 || col >= mSeatMapDTO.getColumnCount() || row < 0 || row >= mSeatMapDTO.getRowCount()) {
			return;
		}
		if (_seatDetails[row][col].getStatus() == STATE_DISABLED) {
			return;
		}
		byte status = _seatDetails[row][col].getStatus();
		SeatNormalizedDTO seatSelected = _seatDetails[row][col];

		switch (status) {
			case STATE_NORMAL_L_PACK:
				// A tap on a left pack cell walks right, toggling each cell by its own selected
				// flag. It stops after the first right pack cell or at a cell with no seat type.
				for (i = col; i < _seatDetails[row].length; i++) {
					SeatNormalizedDTO nextSeat = _seatDetails[row][i];
					if (nextSeat.getSeatType() == null) {
						return;
					}
					if (nextSeat.isSelected()) {
						updateSelectedSeatFromUser(nextSeat, false);
					} else {
						updateSelectedSeatFromUser(nextSeat, true);
					}

					// next seat is STATE_NORMAL_R_PACK, finish
					if (_seatDetails[row][i].getStatus() == STATE_NORMAL_R_PACK) {
						// The right pack cell has already been toggled above, so breaking here
						// includes it in the pack.
						break;
					}
				}
				break;
			case STATE_NORMAL_M_PACK:
				// A tap on a middle cell first walks right to the right end, then walks left from
				// the cell before the tap to the left end. This way each cell is toggled once.
				for (k = col; k < _seatDetails[row].length; k++) {
					SeatNormalizedDTO nextSeat = _seatDetails[row][k];
					if (nextSeat.getSeatType() == null) {
						break;
					}
					if (nextSeat.isSelected()) {
						updateSelectedSeatFromUser(nextSeat, false);
					} else {
						updateSelectedSeatFromUser(nextSeat, true);
					}

					// next seat is STATE_NORMAL_R_PACK, finish
					if (_seatDetails[row][k].getStatus() == STATE_NORMAL_R_PACK) {
						break;
					}
				}
				for (j = col - 1; j >= 0; j--) {
					SeatNormalizedDTO previousSeat = _seatDetails[row][j];
					if (previousSeat.getSeatType() == null) {
						return;
					}
					if (previousSeat.isSelected()) {
						updateSelectedSeatFromUser(previousSeat, false);
					} else {
						updateSelectedSeatFromUser(previousSeat, true);
					}

					// previous seat is STATE_NORMAL_L_PACK, finish
					if (_seatDetails[row][j].getStatus() == STATE_NORMAL_L_PACK) {
						break;
					}
				}
				break;
			case STATE_NORMAL_R_PACK:
				// A tap on a right pack cell walks left, toggling cells up to and including the
				// left pack cell.
				for (i = col; i >= 0; i--) {
					SeatNormalizedDTO seat = _seatDetails[row][i];
					if (seat.getSeatType() == null) {
						return;
					}
					if (seat.isSelected()) {
						updateSelectedSeatFromUser(seat, false);
					} else {
						updateSelectedSeatFromUser(seat, true);
					}

					// next seat is STATE_NORMAL_L_PACK, finish
					if (_seatDetails[row][i].getStatus() == STATE_NORMAL_L_PACK) {
						break;
					}
				}
				break;
			default:
				// Single seats toggle alone. Bought, broken, empty and any other status ignore the
				// tap.
				switch (status) {
					case STATE_NORMAL:
					case STATE_NORMAL_L:
					case STATE_NORMAL_M:
					case STATE_NORMAL_R:
						if (seatSelected.isSelected()) {
							updateSelectedSeatFromUser(seatSelected, false);
						} else {
							updateSelectedSeatFromUser(seatSelected, true);
						}
						break;
					default:
						break;
				}
				break;
		}
	}

	/**
	 * Emitted maps are replayed to late subscribers. The other subject only signals user taps and
	 * carries no value.
	 */
	private ReplaySubject<Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>>> seatSelectedChangedObservable = ReplaySubject.create(1);
	private PublishSubject<Void> seatSelectedFromUserChangedObservable = PublishSubject.create();

	/**
	 * The palette is picked by class type and indexed by colorIndex. A key missing from SEAT_TYPES
	 * is retried with its last character replaced by 'S', and an unknown id falls back to the "0S"
	 * drawable. For example, "19M" is found, "3M" becomes "3S", and "21S" falls to "0S". A null
	 * key or one shorter than two characters also becomes "0S".
	 */
	public Drawable getSeatDrawable(String seatTypeKey, int colorIndex, int code) {
		int seatColor;
		if (mCinemaClassType == 0) {
			seatColor = SEAT_COLOR_EMPRIVE[colorIndex];
		} else {
			seatColor = SEAT_COLOR_NORMAL[colorIndex];
		}

		if (seatTypeKey == null) {
			seatTypeKey = "0S";
		}

		if (!SEAT_TYPES.containsKey(seatTypeKey)) {
			seatTypeKey = seatTypeKey.length() < 2 ? "0S" : seatTypeKey.substring(0, seatTypeKey.length() - 1)
					+ "S";
		}

		Integer seatType = SEAT_TYPES.get(seatTypeKey);
		if (seatType == null) {
			Integer defaultType = SEAT_TYPES.get("0S");
			return getDrawable(defaultType == null ? R.drawable.seat_deluxe : defaultType, seatColor, code);
		}
		return getDrawable(seatType, seatColor, code);
	}

	static {
		// Multi-cell seats have part drawables under L, M and R keys and a whole drawable under S.
		// Ids 0 and 1 share the default drawable.
		Integer defaultSeat = R.drawable.seat_deluxe;
		SEAT_TYPES.put("0S", defaultSeat);
		SEAT_TYPES.put("0L", defaultSeat);
		SEAT_TYPES.put("0M", defaultSeat);
		SEAT_TYPES.put("0R", defaultSeat);
		SEAT_TYPES.put("1S", defaultSeat);
		SEAT_TYPES.put("2S", R.drawable.seat_premium);
		SEAT_TYPES.put("3S", R.drawable.seat_sofa_sweet_nocut);
		SEAT_TYPES.put("3L", R.drawable.seat_sofa_sweet_1);
		SEAT_TYPES.put("3R", R.drawable.seat_sofa_sweet_2);
		SEAT_TYPES.put("4S", R.drawable.seat_balcony);
		SEAT_TYPES.put("5S", R.drawable.seat_day_bed_nocut);
		SEAT_TYPES.put("5L", R.drawable.seat_day_bed_1);
		SEAT_TYPES.put("5M", R.drawable.seat_day_bed_2);
		SEAT_TYPES.put("5R", R.drawable.seat_day_bed_3);
		SEAT_TYPES.put("6S", R.drawable.seat_lazy_chair_nocut);
		SEAT_TYPES.put("6L", R.drawable.seat_lazy_chair_1);
		SEAT_TYPES.put("6R", R.drawable.seat_lazy_chair_2);
		SEAT_TYPES.put("7S", R.drawable.seat_bean_bag);
		SEAT_TYPES.put("8S", R.drawable.seat_first_class);
		SEAT_TYPES.put("9S", R.drawable.seat_first_class_pair_nocut);
		SEAT_TYPES.put("9L", R.drawable.seat_first_class_3);
		SEAT_TYPES.put("9R", R.drawable.seat_first_class_4);
		SEAT_TYPES.put("10S", R.drawable.seat_mx4d);
		SEAT_TYPES.put("11S", R.drawable.seat_executive_seat);
		SEAT_TYPES.put("12S", R.drawable.seat_executive_nocut);
		SEAT_TYPES.put("12L", R.drawable.seat_executive_1);
		SEAT_TYPES.put("12R", R.drawable.seat_executive_2);
		SEAT_TYPES.put("13S", R.drawable.seat_vip);
		SEAT_TYPES.put("14S", R.drawable.seat_moon_bed_nocut);
		SEAT_TYPES.put("14L", R.drawable.seat_moon_bed_1);
		SEAT_TYPES.put("14R", R.drawable.seat_moon_bed_2);
		SEAT_TYPES.put("15S", R.drawable.seat_sun_bed);
		SEAT_TYPES.put("16S", R.drawable.seat_first_class_pri);
		SEAT_TYPES.put("17S", R.drawable.seat_bed);
		SEAT_TYPES.put("18S", R.drawable.seat_queen_nocut);
		SEAT_TYPES.put("18L", R.drawable.seat_queen_1);
		SEAT_TYPES.put("18R", R.drawable.seat_queen_2);
		SEAT_TYPES.put("19S", R.drawable.seat_king_nocut);
		SEAT_TYPES.put("19L", R.drawable.seat_king_1);
		SEAT_TYPES.put("19M", R.drawable.seat_king_2);
		SEAT_TYPES.put("19R", R.drawable.seat_king_3);
		SEAT_TYPES.put("20S", R.drawable.seat_vip_pair_nocut);
		SEAT_TYPES.put("20L", R.drawable.seat_vip_pair_1);
		SEAT_TYPES.put("20R", R.drawable.seat_vip_pair_2);
	}

	private Drawable getDrawable(final int res) {
		return getDrawable(res, 0);
	}

	private Drawable getDrawable(final int res, final int color) {
		return getDrawable(res, color, 0);
	}

	private Drawable getDrawable(final int res, final int color, final int code) {
		final Drawable drawable;
		// Cache key is the sum of resource id, color and code, so the same resource gets one
		// drawable per tint. Entries live in a WeakHashMap and are rebuilt if cleared.
		if (_drawableCache.containsKey(res + color + code)) {
			drawable = _drawableCache.get(res + color + code);
		} else {
			drawable = VectorDrawableCompat.create(getContext().getResources(), res, null);
			// The drawable is mutated before tinting so the color filter does not change other
			// drawables loaded from the same resource. SRC_ATOP paints the color over the
			// drawable's own shapes.
			drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			_drawableCache.put(res + color + code, drawable);
		}
		return drawable;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Common.log("theeView", "SeatView onAttachedToWindow");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Common.log("theeView", "SeatView onDetachedFromWindow");
		System.gc();
	}

	private SeatMapNormalizedDTO mSeatMapDTO;
	private Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>> mSeatSelectedMap;
	int mCinemaClassType;

	/**
	 * Indexed [row][column] from the seat map DTO, and shared with the seat objects held in
	 * mSeatSelectedMap.
	 */
	private WeakHashMap<Integer, Drawable> _drawableCache;
	private SeatNormalizedDTO[][] _seatDetails;
	Rect contentSize;
	private Context context;

	/**
	 * Stores the map and re-links previously selected seats to the new grid. A category whose
	 * first element's area code matches an existing key takes over that key's queue. Each queued
	 * seat is replaced by the grid seat with the same row, column and id, carrying over its
	 * selected flag. Seats with no match are dropped.
	 */
	public void setData(final SeatMapNormalizedDTO seatMapDTO, int cinemaClassType, final Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>> seatSelectedMap) {
		this.mCinemaClassType = cinemaClassType;//classType == 0: vip seat, otherwise normal seat
		this.mSeatMapDTO = seatMapDTO;//seat info
		this.mSeatSelectedMap = seatSelectedMap;//seat selected
		if (seatMapDTO != null) {
			_seatDetails = seatMapDTO.getSeats();

			// A supplied map is changed in place. When none is supplied, the rebuilt map is
			// emitted but not stored, so mSeatSelectedMap stays null.
			Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>> workingMap = seatSelectedMap != null ? seatSelectedMap : new Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>>();
			Queue<SeatNormalizedDTO> stack;
			Queue<SeatNormalizedDTO> newStack;
			String cat;
			boolean foundSrc;
			for (List<SeatTypeNormalizedDTO> category : mSeatMapDTO.getSeatCategories()) {
				cat = category.get(0).getAreaCode();
				for (List<SeatTypeNormalizedDTO> key : workingMap.keySet()) {
					if (key.get(0).getAreaCode().equals(cat)) {

						// The key set is not iterated again after this removal and the put below,
						// because the loop breaks right after them.
						stack = workingMap.remove(key);

						Timber.d("areaCode: %s found size: %d", cat, stack.size());

						newStack = new LinkedList<>();
						for (SeatNormalizedDTO selectedSeat : stack) {
							foundSrc = false;

							SeatNormalizedDTO[][] data = _seatDetails;
							for (SeatNormalizedDTO[] srcTop : data) {
								if (foundSrc) {
									break;
								}
								for (SeatNormalizedDTO src : srcTop) {
									if (selectedSeat.getRow() == src.getRow() && selectedSeat.getColumn() == src.getColumn() && selectedSeat.getId() == src.getId()) {
										src.setSelected(selectedSeat.isSelected());
										newStack.add(src);
										foundSrc = true;
										break;
									}
								}
							}
						}

						workingMap.put(category, newStack);
						break;
					}
				}

				// Categories with no earlier selection still get an empty queue, so every category
				// appears in the emitted map.
				if (workingMap.get(category) == null) {
					workingMap.put(category, new LinkedList<SeatNormalizedDTO>());
				}
			}

			for (List<SeatTypeNormalizedDTO> key : workingMap.keySet()) {
				Timber.d("areaCode: %s seats: %s", key.get(0).getAreaCode(), workingMap.get(key));
			}

			seatSelectedChangedObservable.onNext(workingMap);
		} else {
			seatSelectedChangedObservable.onNext(seatSelectedMap);
		}

		// Measured only after mSeatMapDTO is assigned, since onMeasureContent reads it.
		contentSize = onMeasureContent();

		// init paint
		if (this.mCinemaClassType == 0) {//VIP seat
			colorRowLabel = Color.parseColor("#e4e4e4");
			colorSeatId = Color.parseColor("#ffffff");
			colorTextScreenLabel = Color.parseColor("#e4e4e4");
			colorScreenGradientStart = Color.parseColor("#e0c18d");
			colorScreenGradientEnd = Color.parseColor("#bda06e");
			colorScreenRayStart = Color.parseColor("#33cfbb80");
			colorScreenRayEnd = Color.parseColor("#00cfbb80");
			colorSeatBought = Color.parseColor("#ffffff");
			colorSeatBroken = Color.parseColor("#232b40");
			colorSeatCheck = Color.parseColor("#36baff");
		} else {//Normal seat
			colorRowLabel = Color.parseColor("#979da2");
			colorSeatId = Color.parseColor("#ffffff");
			colorTextScreenLabel = Color.parseColor("#979da2");
			colorScreenGradientStart = Color.parseColor("#6db2d7");
			colorScreenGradientEnd = Color.parseColor("#3e6fc4");
			colorScreenRayStart = Color.parseColor("#337eb9dd");
			colorScreenRayEnd = Color.parseColor("#007eb9dd");
			colorSeatBought = Color.parseColor("#979da2");
			colorSeatBroken = Color.parseColor("#e6e7e8");
			colorSeatCheck = Color.parseColor("#eb0627");
		}


		screenTextPaint.setAntiAlias(true);
		screenTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		screenTextPaint.setColor(colorTextScreenLabel);
		screenTextPaint.setTypeface(FontUtil.getBold(getContext()));

		rowTextPaint.setAntiAlias(true);
		rowTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		rowTextPaint.setColor(colorRowLabel);
		rowTextPaint.setTypeface(FontUtil.getSemiBold(getContext()));

		// init2 runs only on the first setData call; later calls refresh data, colors and paints
		// only.
		if (!isInit) {
			init2();
			isInit = true;
		}

		invalidate();
	}

	public void updateSeatSelected() {
		// Re-emits the stored map as is, which is null when setData was given no selection map.
		seatSelectedChangedObservable.onNext(mSeatSelectedMap);
	}

	public SeatMapNormalizedDTO getSeatMapDTO() {
		return mSeatMapDTO;
	}

	public Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>> getSelectedSeatMap() {
		return mSeatSelectedMap;
	}

	public Observable<Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>>> onSeatSelectedChanged() {
		return seatSelectedChangedObservable;
	}

	public Observable<Void> onSeatSelectedFromUserChanged() {
		return seatSelectedFromUserChangedObservable;
	}
}
