package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The logo puzzle: the active motif cut into columns × rows pieces over the gray motif. The last
 * questionCount pieces of a shuffle wait in the holding area; tapping one and then its cell places
 * it (BoardEventHandler). The timer ticks every 10 ms on the executor and reports on the main
 * thread; its time is kept in uptime milliseconds.
 */
public class PuzzleBoard {
	/**
	 * columns, rows and questionCount must be set before createTable.
	 */
	public int columns;
	public int rows;
	public int questionCount;
	public boolean started;
	public boolean finished;
	boolean suspended;
	/**
	 * This counts place() calls since the last reset.
	 */
	int placed;

	public Activity ownerActivity;
	public BoardEventHandler eventHandler;
	/**
	 * A single thread whose tasks only post ticks to the main thread.
	 */
	public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	public Future<?> runningTask;
	public Handler handler = new Handler(Looper.getMainLooper());
	public Bitmap motif;
	private final Bitmap grayMotif;
	public Bitmap[] pieces;
	public ImageView[] cells;
	public ImageView[] pieceViews;
	public LinearLayout holdingViews;
	private int cellWidth;
	private int cellHeight;
	/**
	 * This is time gathered before the current run. startedAt is the uptime when the current run
	 * began.
	 */
	private long elapsed;
	private long startedAt;

	public PuzzleBoard(Activity activity, Bitmap motif, Bitmap grayMotif) {
		this.ownerActivity = activity;
		this.motif = motif;
		this.grayMotif = grayMotif;
	}

	/** The gray motif, scaled to fit the parent, with one empty cell over each piece. */
	public FrameLayout createTable(LinearLayout parent) {
		// Integer division drops the remainder: a 500 px motif over 3 columns gives 166 px pieces,
		// so 2 px are never cut.
		int pieceWidth = motif.getWidth() / columns;
		int pieceHeight = motif.getHeight() / rows;
		// This fits both sides. A 300x600 parent with a 600x600 motif gives min(0.5, 1) = 0.5.
		float scale = Math.min(parent.getWidth() / (float) motif.getWidth(), parent.getHeight() / (float) motif.getHeight());
		// A parent that is not laid out yet measures 0, so the motif keeps its natural size.
		if (scale <= 0) {
			scale = 1;
		}
		// Truncation can make the table a few pixels smaller than the scaled motif.
		cellWidth = (int) (pieceWidth * scale);
		cellHeight = (int) (pieceHeight * scale);
		FrameLayout table = new FrameLayout(ownerActivity);
		table.setLayoutParams(new LinearLayout.LayoutParams(cellWidth * columns, cellHeight * rows));
		ImageView gray = new ImageView(ownerActivity);
		gray.setScaleType(ImageView.ScaleType.FIT_XY);
		gray.setImageBitmap(grayMotif);
		table.addView(gray, new FrameLayout.LayoutParams(cellWidth * columns, cellHeight * rows));
		int count = columns * rows;
		pieces = new Bitmap[count];
		cells = new ImageView[count];
		for (int i = 0; i < count; i++) {
			// Row-major order: with 4 columns, i = 6 gives x = 2, y = 1.
			int x = i % columns;
			int y = i / columns;
			pieces[i] = Bitmap.createBitmap(motif, x * pieceWidth, y * pieceHeight, pieceWidth, pieceHeight);
			// Cells start empty. reset fills them.
			cells[i] = pieceView(i, false);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cellWidth, cellHeight);
			params.leftMargin = x * cellWidth;
			params.topMargin = y * cellHeight;
			table.addView(cells[i], params);
		}
		return table;
	}

	/** A scrolling row holding the pieces to place; dealing them starts the timer. */
	public LinearLayout createHoldingArea(LinearLayout parent) {
		LinearLayout area = new LinearLayout(ownerActivity);
		HorizontalScrollView scroll = new HorizontalScrollView(ownerActivity);
		holdingViews = new LinearLayout(ownerActivity);
		scroll.addView(holdingViews);
		area.addView(scroll);
		pieceViews = new ImageView[pieces.length];
		for (int i = 0; i < pieces.length; i++) {
			pieceViews[i] = pieceView(i, true);
			pieceViews[i].setImageBitmap(pieces[i]);
		}
		// reset needs holdingViews and cells, so it must come after both exist.
		reset();
		startTimer();
		return area;
	}

	private ImageView pieceView(final int index, final boolean holding) {
		ImageView view = new ImageView(ownerActivity);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored until an eventHandler is set.
				if (eventHandler != null) {
					eventHandler.onClick(index, holding);
				}
			}
		});
		return view;
	}

	/** Deals a new game: the cells of a fresh shuffle's last questionCount pieces are emptied. */
	public void reset() {
		// The timer stays stopped after reset. Only startTimer restarts it.
		stopTimer();
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < pieces.length; i++) {
			order.add(i);
		}
		Collections.shuffle(order);
		holdingViews.removeAllViews();
		for (int i = 0; i < order.size(); i++) {
			int piece = order.get(i);
			// With 12 pieces and questionCount 3, shuffle positions 9 to 11 go to the holding
			// area. A questionCount of at least 12 empties every cell.
			boolean toPlace = i >= order.size() - questionCount;
			cells[piece].setImageBitmap(toPlace ? null : pieces[piece]);
			if (toPlace) {
				holdingViews.addView(pieceViews[piece], new LinearLayout.LayoutParams(cellWidth, cellHeight));
			}
			// Clears any leftover selection highlight.
			select(piece, false);
		}
		placed = 0;
		elapsed = 0;
		finished = false;
		// This shows 0 at once.
		tick();
	}

	void select(int piece, boolean selected) {
		// Opaque when selected, fully transparent otherwise.
		pieceViews[piece].setBackgroundColor(selected ? 0xFFE53935 : 0x00000000);
	}

	/** Moves the piece from the holding area into its cell. */
	void place(int piece) {
		holdingViews.removeView(pieceViews[piece]);
		cells[piece].setImageBitmap(pieces[piece]);
		placed++;
	}

	boolean isPlaying() {
		return started && !finished && !suspended;
	}

	private void startTimer() {
		// Stopping first keeps a single task running and folds the past run into elapsed.
		stopTimer();
		startedAt = SystemClock.uptimeMillis();
		// The shown time comes from uptime, not a tick count, so late ticks do not drift.
		runningTask = executor.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				// Ticks update views, so they run on the main thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						tick();
					}
				});
			}
		}, 10, 10, TimeUnit.MILLISECONDS);
	}

	private boolean timerRunning() {
		// This is null before the first start. cancel makes isCancelled true.
		return runningTask != null && !runningTask.isCancelled();
	}

	public long getElapsed() {
		// Example: 1500 ms gathered before plus a run started 200 ms ago gives 1700.
		return timerRunning() ? elapsed + SystemClock.uptimeMillis() - startedAt : elapsed;
	}

	private void tick() {
		if (eventHandler != null) {
			eventHandler.onTick(getElapsed());
		}
	}

	public void stopTimer() {
		if (timerRunning()) {
			// This must be read before cancel, because afterwards getElapsed returns elapsed only.
			elapsed = getElapsed();
			// A tick already posted may still run and shows the frozen value.
			runningTask.cancel(false);
		}
	}

	/** The activity left the screen: the clock stops. */
	public void pause() {
		// Unlike suspend, this leaves taps active.
		stopTimer();
	}

	/** A dialog is over the game: the clock stops and taps are ignored until resume. */
	public void suspend() {
		stopTimer();
		suspended = true;
	}

	/** Starts or goes on with the game; a finished one stays as it is. */
	public void resume() {
		// A finished board never restarts its timer here.
		if (!finished) {
			started = true;
			suspended = false;
			startTimer();
		}
	}
}
