package world;

import android.graphics.RectF;

import com.talrobex.idiom.library.idiom.bean.GateIdiomBean;
import com.talrobex.idiom.library.idiom.bean.ReturnWorldForm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fill-in game of idioms: each idiom is a line of frames, one per character, and its blanks
 * wait for the words the player places. The adapter keeps the frames and the words still to
 * place, lays them out for its WorldView and tells its listener of each step. Words fill the
 * blanks in order; once all are filled the game finishes if each blank holds its own character,
 * else the words go back to be placed again.
 */
public final class WorldAdapter {

    public interface Listener {
        void onStart();

        void onWorldSelected(int line, WorldItem world, ReturnWorldForm from, boolean fromKeyboard);

        /**
         * The area the idiom lines take in the view.
         */
        void onDrawRect(RectF drawRect);

        /**
         * The side of a frame in pixels and the words still to place.
         */
        void onProgress(float rate, List<WorldItem> fillList);

        void onScroll(float worldStartX, float worldEndX);

        void onReset();

        void onFinished();
    }

    /**
     * A word the player can place: the character of one blank.
     */
    public static final class WorldItem {
        private final String word;

        WorldItem(String word) {
            this.word = word;
        }

        public String getWord() {
            return word;
        }
    }

    /**
     * One character of an idiom line, at its place in the view. A blank shows the word placed in
     * it, if any.
     */
    public static final class WorldFrame {
        final int line;
        final String answer;
        final boolean blank;
        final RectF rect = new RectF();
        WorldItem placed;

        WorldFrame(int line, String answer, boolean blank) {
            this.line = line;
            this.answer = answer;
            this.blank = blank;
        }

        public RectF getRect() {
            return rect;
        }

        String shown() {
            if (!blank) {
                return answer;
            }
            return placed == null ? "" : placed.getWord();
        }
    }

    private final Listener listener;
    private final List<WorldFrame> frames = new ArrayList<>();
    private final List<WorldItem> fillList = new ArrayList<>();
    private WorldView view;
    private float cellSize;

    public WorldAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts a game of these idioms, one line each.
     */
    public void setData(List<GateIdiomBean> idioms) {
        frames.clear();
        fillList.clear();
        for (int line = 0; line < idioms.size(); line++) {
            GateIdiomBean idiom = idioms.get(line);
            String text = idiom.getIdiom();
            for (int i = 0; i < text.length(); i++) {
                boolean blank = idiom.getBlanks().contains(i);
                WorldFrame frame = new WorldFrame(line, String.valueOf(text.charAt(i)), blank);
                frames.add(frame);
                if (blank) {
                    fillList.add(new WorldItem(frame.answer));
                }
            }
        }
        listener.onStart();
        if (view != null) {
            layout(view.getWidth(), view.getHeight());
        }
    }

    /**
     * The first blank still empty, or null when all are filled.
     */
    public WorldFrame currentFrame() {
        for (WorldFrame frame : frames) {
            if (frame.blank && frame.placed == null) {
                return frame;
            }
        }
        return null;
    }

    /**
     * Places a word still to place into the current blank.
     */
    public void select(WorldItem world, ReturnWorldForm from) {
        WorldFrame frame = currentFrame();
        if (frame == null || !fillList.remove(world)) {
            return;
        }
        frame.placed = world;
        listener.onWorldSelected(frame.line, world, from, from == ReturnWorldForm.KEYBOARD);
        if (currentFrame() == null && !solved()) {
            for (WorldFrame blank : frames) {
                if (blank.blank) {
                    fillList.add(blank.placed);
                    blank.placed = null;
                }
            }
            listener.onReset();
        }
        listener.onProgress(cellSize, Collections.unmodifiableList(new ArrayList<>(fillList)));
        if (view != null) {
            view.invalidate();
        }
        if (currentFrame() == null) {
            listener.onFinished();
        }
    }

    private boolean solved() {
        for (WorldFrame frame : frames) {
            if (frame.blank && (frame.placed == null || !frame.placed.getWord().equals(frame.answer))) {
                return false;
            }
        }
        return true;
    }

    void attach(WorldView worldView) {
        view = worldView;
        layout(worldView.getWidth(), worldView.getHeight());
    }

    List<WorldFrame> frames() {
        return frames;
    }

    /**
     * Centres the lines in the view with square frames as large as fit.
     */
    void layout(int width, int height) {
        if (width <= 0 || height <= 0 || frames.isEmpty()) {
            return;
        }
        int lines = frames.get(frames.size() - 1).line + 1;
        int[] lengths = new int[lines];
        int longest = 0;
        for (WorldFrame frame : frames) {
            longest = Math.max(longest, ++lengths[frame.line]);
        }
        cellSize = Math.min((float) width / longest, (float) height / lines);
        float top = (height - lines * cellSize) / 2;
        int[] index = new int[lines];
        for (WorldFrame frame : frames) {
            float left = (width - lengths[frame.line] * cellSize) / 2 + index[frame.line]++ * cellSize;
            float y = top + frame.line * cellSize;
            frame.rect.set(left, y, left + cellSize, y + cellSize);
        }
        listener.onDrawRect(new RectF((width - longest * cellSize) / 2, top,
                (width + longest * cellSize) / 2, top + lines * cellSize));
        listener.onProgress(cellSize, Collections.unmodifiableList(new ArrayList<>(fillList)));
    }
}
