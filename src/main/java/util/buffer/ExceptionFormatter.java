/*
 * format collects lines in a list via appendTrace, which writes one throwable's header and frames,
 * then recurses into its cause with that throwable's stack as the parent; the list is finally
 * copied into an array.
 */
package util.buffer;

import java.util.LinkedList;
import java.util.List;

/**
 * Formats a throwable and its chain of causes as stack trace lines.
 * Frames a cause shares with the enclosing trace are collapsed into a
 * "... n common frames omitted" line.
 */
public class ExceptionFormatter {
  public static String[] format(Throwable ex) {
    List<String> lines = new LinkedList<String>();
    appendTrace(lines, ex, null);
    return lines.toArray(new String[lines.size()]);
  }

  private static void appendTrace(List<String> lines, Throwable ex,
      StackTraceElement[] parentStack) {
    StackTraceElement[] stack = ex.getStackTrace();
    // Example: cause frames [a,b,c,d] under a parent ending [x,c,d] give overlap 2, so a and b
    // print, then "... 2 common frames omitted".
    int overlap = countCommonFrames(stack, parentStack);

    lines.add(describe(ex, parentStack));

    for (int k = 0; k < stack.length - overlap; k++)
      lines.add("\tat " + stack[k].toString());

    if (overlap != 0)
      lines.add("\t... " + overlap + " common frames omitted");

    Throwable cause = ex.getCause();
    if (cause != null)
      appendTrace(lines, cause, stack);
  }

  private static int countCommonFrames(StackTraceElement[] stack,
      StackTraceElement[] parentStack) {
    if (parentStack == null)
      return 0;

    int overlap = 0;
    int i = stack.length - 1;
    int j = parentStack.length - 1;
    // Walks both stacks from the outermost frame inward, stopping at the first differing pair.
    while (i >= 0 && j >= 0) {
      if (stack[i].equals(parentStack[j]))
        overlap++;
      else
        break;
      i--;
      j--;
    }
    return overlap;
  }

  private static String describe(Throwable ex,
      StackTraceElement[] parentStack) {
    // parentStack is null only on the top-level call, so only causes get the "Caused by: " prefix.
    String description = (parentStack != null ? "Caused by: " : "")
        + ex.getClass().getName();
    if (ex.getMessage() != null)
      description += ": " + ex.getMessage();
    return description;
  }
}
