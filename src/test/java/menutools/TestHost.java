package menutools;

import com.toone.easycost.editor.view.EditorMainContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the host stand-in with the ribbon as the README's start command does (shown, on the
 * event thread), and drives it the way a user does; it records what the host prints.
 */
public class TestHost implements AutoCloseable {
	public final EditorMainContainer frame;
	/**
	 * Kept so close can put the original streams back.
	 */
	private final PrintStream stdout = System.out;
	private final PrintStream stderr = System.err;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream errors = new ByteArrayOutputStream();

	public TestHost() {
		this(System.getProperty("easycost.costfile"));
	}

	/** Starts the host on a cost file of the test's own. */
	public TestHost(String costFile) {
		// Output still reaches the console while it is recorded.
		System.setOut(tee(printed, stdout));
		System.setErr(tee(errors, stderr));
		// The property is changed only while the host starts, and put back even if the start
		// fails.
		String sample = System.getProperty("easycost.costfile");
		System.setProperty("easycost.costfile", costFile);
		try {
			frame = edt(() -> {
				EditorMainContainer f = EditorMainContainer.start();
				f.setVisible(true);
				return f;
			});
		} finally {
			System.setProperty("easycost.costfile", sample);
		}
		// Lets the events posted during start-up run before the test goes on.
		idle();
	}

	/** Runs on the event thread and waits for it. */
	public static <T> T edt(Callable<T> job) {
		AtomicReference<T> result = new AtomicReference<T>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(job.call());
				} catch (Exception e) {
					// Checked exceptions from the job are wrapped; invokeAndWait wraps them again,
					// so the test fails with the job's exception in the cause chain.
					throw new RuntimeException(e);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result.get();
	}

	public static void onEdt(Runnable job) {
		edt(() -> {
			job.run();
			return null;
		});
	}

	/** Lets the events already posted (and those they post) run. */
	public static void idle() {
		// Each round waits only for events queued before it; three rounds cover events that post
		// events up to that depth, not deeper.
		for (int i = 0; i < 3; i++) {
			onEdt(() -> {
			});
		}
	}

	/** Chooses a view in the host's cost-editor menu. */
	public void view(String name) {
		// The cost-editor menu is expected at index 4 of the menu bar; a change in the host's menu
		// order breaks this.
		JMenuItem item = find(frame.getJMenuBar().getMenu(4).getPopupMenu(), JMenuItem.class, name);
		click(item);
	}

	public MenuToolBar toolBar() {
		return find(frame.getContentPane(), MenuToolBar.class, null);
	}

	public ToolbarCard card(String id) {
		return toolBar().getToolbarCard(id);
	}

	/** The card's button or item of that key ("导入", "导入-EXCEL文件"). */
	public AbstractButton button(String cardId, String key) {
		return card(cardId).map.get(key);
	}

	/** Clicks and waits until the click has been handled. */
	public static void click(AbstractButton b) {
		onEdt(b::doClick);
		idle();
	}

	/** Clicks without waiting: for a click that opens a modal dialog. */
	public static void clickLater(AbstractButton b) {
		// Returns at once, so the test can go on to find the dialog with shown or answer.
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Waits for a shown dialog whose message holds the text, and presses its button of that index. */
	public static void answer(String text, int buttonIndex) {
		JOptionPane pane = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// Only showing windows count, since closed dialogs stay in Window.getWindows().
				JOptionPane p = w.isShowing() ? find(w, JOptionPane.class, null) : null;
				// The message need not be a String.
				if (p != null && String.valueOf(p.getMessage()).contains(text)) {
					return p;
				}
			}
			return null;
		});
		// The index counts buttons in component-tree order.
		List<AbstractButton> buttons = all(pane, AbstractButton.class);
		click(buttons.get(buttonIndex));
	}

	/** Waits for a shown window that is, or holds, a component of the type. */
	public static <T extends Component> T shown(Class<T> type) {
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// The window itself may be of the type, as a dialog is.
				T t = !w.isShowing() ? null : type.isInstance(w) ? type.cast(w) : find(w, type, null);
				if (t != null) {
					return t;
				}
			}
			return null;
		});
	}

	/** Writes a copy of the sample cost file, with lines replaced (old, new, ...), into the folder. */
	public static String costFile(Path dir, String... replace) throws IOException {
		String s = Files.readString(Path.of(System.getProperty("easycost.costfile")));
		// replace must hold pairs; an odd count ends with an out-of-range index. Each old text is
		// replaced everywhere, as plain text, not as a pattern.
		for (int i = 0; i < replace.length; i += 2) {
			s = s.replace(replace[i], replace[i + 1]);
		}
		Path p = Files.createTempFile(dir, "cf", ".tsv");
		Files.writeString(p, s);
		return p.toString();
	}

	/** Polls until the job answers non-null (at most 10 s). */
	public static <T> T waitFor(Callable<T> job) {
		// 200 polls 50 ms apart make about 10 s, plus the time the jobs take.
		for (int i = 0; i < 200; i++) {
			// The job runs on the event thread, so it may read Swing state.
			T t = edt(job);
			if (t != null) {
				return t;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/** The first component of the type (and text, for buttons) under the container. */
	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (T t : all(c, type)) {
			// With a text, only buttons whose text equals it match; other components never do.
			if (text == null || (t instanceof AbstractButton && text.equals(((AbstractButton) t).getText()))) {
				return t;
			}
		}
		return null;
	}

	public static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> list = new ArrayList<T>();
		// Depth first, a parent before its children, so find returns the outermost match.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				list.add(type.cast(child));
			}
			if (child instanceof Container) {
				list.addAll(all((Container) child, type));
			}
		}
		return list;
	}

	private static PrintStream tee(ByteArrayOutputStream buffer, PrintStream out) {
		// Every byte goes to both the buffer and the original stream; the stream flushes on each
		// line.
		return new PrintStream(new OutputStream() {
			public void write(int b) {
				buffer.write(b);
				out.write(b);
			}
		}, true);
	}

	/** Waits until the host has printed the text (at most 10 s), and returns what it printed. */
	public String waitPrinted(String text) {
		StringBuilder out = new StringBuilder();
		// Collects across calls because printed() empties the buffer; the text returned here is
		// gone from later printed() calls.
		for (int i = 0; i < 200 && out.indexOf(text) < 0; i++) {
			out.append(printed());
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		if (out.indexOf(text) < 0) {
			throw new AssertionError("not printed: " + text + " in " + out);
		}
		return out.toString();
	}

	/** What has gone to standard error since the start. */
	public String errors() {
		idle();
		return new String(errors.toByteArray(), StandardCharsets.UTF_8);
	}

	/** What the host has printed since the start or the last call. */
	public String printed() {
		idle();
		String s = new String(printed.toByteArray(), StandardCharsets.UTF_8);
		// Emptied so each call returns only what came after the last.
		printed.reset();
		return s;
	}

	@Override
	public void close() {
		// The frame is disposed before the streams are restored, so what it prints while closing
		// is still recorded.
		onEdt(frame::dispose);
		System.setOut(stdout);
		System.setErr(stderr);
	}
}
