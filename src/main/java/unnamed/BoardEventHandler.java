package unnamed;

/**
 * The board's events: a tapped holding piece is selected, a tapped cell takes the selected piece
 * when it is that piece's cell; the last placed piece stops the timer and completes the board.
 * Times go to the listener as minutes, seconds and centiseconds.
 */
public class BoardEventHandler {
	private final PuzzleBoard board;
	private final PuzzleBoardListener listener;
	/**
	 * -1 means no piece is selected.
	 */
	private int selected = -1;

	public BoardEventHandler(PuzzleBoard board, PuzzleBoardListener listener) {
		this.board = board;
		this.listener = listener;
	}

	void onClick(int piece, boolean holding) {
		// Taps are ignored unless the board is playing.
		if (!board.isPlaying()) {
			return;
		}
		// Any earlier selection is cleared first, so at most one piece is highlighted at a time.
		if (selected >= 0) {
			board.select(selected, false);
		}
		if (holding) {
			selected = piece;
			board.select(piece, true);
		} else if (piece == selected) {
			board.place(piece);
			selected = -1;
			if (board.placed == board.questionCount) {
				board.stopTimer();
				board.finished = true;
				long millis = board.getElapsed();
				// For example, 125430 ms gives 2 min, 5 s and 43 cs.
				listener.onComplete(millis / 60000, millis / 1000 % 60, millis % 1000 / 10);
			}
		} else {
			selected = -1;
		}
	}

	void onTick(long millis) {
		listener.onTick(millis / 60000, millis / 1000 % 60, millis % 1000 / 10);
	}
}
