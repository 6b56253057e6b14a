package com.android.mltcode.paycertificationapi;

/**
 * Computes a character edit script from sourceText to targetText by splitting each region at a
 * middle snake and recursing on both sides.
 */
public class MyersDiff {
  // The source text
  public final String sourceText;

  // The target text
  public final String targetText;

  // This represents a snake in the search tree
  public static class DiffSnake {
    // starting position of the snake
    public final int start;

    // end position of the snake
    public final int end;

    // snake diagonal
    public final int offset;

    public DiffSnake(int start, int end, int offset) {
      this.start = start;
      this.end = end;
      this.offset = offset;
    }

    public int getStart() {
      return start;
    }

    public int getEnd() {
      return end;
    }

    public int getOffset() {
      return offset;
    }
  }

  // Reusable buffer for finding a middle snake
  public final int[] forwardV;

  // Reusable buffer for finding a middle snake
  public final int[] reverseV;



public MyersDiff(String sourceText, String targetText) {
    this.sourceText = sourceText;
    this.targetText = targetText;

    // Create the buffers for finding the middle snake. They will be reused
    // over and over down the process.
    int maximumDiffs =  sourceText.length() + targetText.length() + 2;
    forwardV = new int[maximumDiffs];
    reverseV = new int[maximumDiffs];
  }

  public final DiffSnake findMiddleSnake(int sourceStart, int sourceEnd,
                                    int targetStart, int targetEnd) {
    // The heart of the algorithm is here.

    DiffSnake result = null;

    // The length of the two strings
    int n = sourceEnd - sourceStart;
    int m = targetEnd - targetStart;

    // If either segment is empty, there is no middle snake.
    if(n == 0 || m == 0)
    {
        return null;
    }

    // Reverse paths use diagonals centred on k, the diagonal through both segment ends.
    final int k = n - m;
    int delta = n + m;
    boolean odd = (delta % 2) != 0;
    // Rounding up makes dOffset the ceiling of half of n+m. For example, n=3 and m=2 give delta 6
    // and dOffset 3.
    if (odd) ++delta;
    final int dOffset = delta/2;

    // These are the seeds for d=0. The forward path starts at sourceStart, and the reverse path
    // starts at sourceEnd once one is subtracted.
    forwardV[1 + dOffset] = sourceStart;
    reverseV[1 + dOffset] = sourceEnd + 1;

    CALCULATION_LOOP:
    for (int d = 0; d <= dOffset; ++d) {
      // Find the endpoint of the furthest reaching forward D-path in diagonal
      for (int i = -d; i <= d; i += 2) {
        // Find the diagonal to start from.
        final int offset = dOffset + i;
        // At the lower edge, or when diagonal i+1 reaches further, take its endpoint. Otherwise
        // advance one source character from diagonal i-1.
        if (i == -d || ((i != d) && (forwardV[offset-1] < forwardV[offset+1]))) {
          forwardV[offset] = forwardV[offset+1] ;
        } else {
          forwardV[offset] = forwardV[offset-1] + 1;
        }

        int x = forwardV[offset];
        // On diagonal i, (x-sourceStart)-(y-targetStart) equals i, so y follows from x.
        int y=x-sourceStart+targetStart-i;

        // Find out what is the longest one by traversing the diagonal as
        // far as possible.
        while (x < sourceEnd && y < targetEnd && sourceText.charAt(x) == targetText.charAt(y)) {
          forwardV[offset] = ++x;
          ++y;
        }

        // Check whether the forward path overlaps the reverse path
        if (odd && (k - d <= i ) && (i <= k + d)) {
          if (reverseV[offset - k] <= forwardV[offset]) {
            // Converts the local diagonal into the absolute x-y difference that extendSnake
            // expects.
            result = extendSnake(reverseV[offset-k], i+sourceStart-targetStart, sourceEnd, targetEnd);
            break CALCULATION_LOOP;
          }
        }

      }

      // Find out the end point of the reverse path similarly
      for (int i = k-d; i <=k+d; i += 2) {
        final int offset = i + dOffset - k;
        if (i == k-d || ((i != k + d) && (reverseV[offset + 1] <= reverseV[offset -1]))) {
          reverseV[offset] = reverseV[offset+1]-1;
        } else {
          reverseV[offset] = reverseV[offset - 1];
        }

        int s = reverseV[offset] - 1;
        int t = s - sourceStart + targetStart - i;

        // Walks back while characters match, so the stored value ends as the lowest index of the
        // matched run.
        while (s >= sourceStart && t >= targetStart && sourceText.charAt(s) == targetText.charAt(t)) {
          reverseV[offset] = s--;
          --t;
        }

        // When the total is even, the test happens here, after the reverse pass for step d.
        if (!odd && (-d <= i) && (i <= d)) {
          int s2 = reverseV[offset];
          if (s2 <= forwardV[offset + k]) {
            result = extendSnake(reverseV[offset], i+sourceStart-targetStart, sourceEnd, targetEnd);
            break CALCULATION_LOOP;
          }
        }

      }
    }

    // Non-empty segments are expected to overlap within dOffset steps, so finding none is treated
    // as an internal error.
    if (result == null) {
      throw new RuntimeException("Internal Error");
    }

    return result;
  }

  /**
   * Extends a match along the diagonal x-y=offset from start. It stops at end in the source, at
   * end2 in the target, or at the first mismatch.
   */
  public final DiffSnake extendSnake(final int start, final int offset, final int end, final int end2) {
    int i = start;
    while (i - offset < end2 && i < end && sourceText.charAt(i) == targetText.charAt(i-offset)) {
      ++i;
    }


    return new DiffSnake(start, i, offset);
  }
  public final void diffInto(int sourceStart, int sourceEnd,
                        int sourceStart2, int sourceEnd2,
                        EditScript<Character> buffer) {

    DiffSnake snake = findMiddleSnake(sourceStart, sourceEnd, sourceStart2, sourceEnd2);

    // Uses a linear walk when there is no snake, or when the snake sits at a region corner where
    // recursing would not shrink the region.
    if (snake == null || ((snake.getStart() == sourceEnd) && (snake.getOffset() == sourceEnd-sourceEnd2)) ||
            ((snake.getEnd() == sourceStart) && (snake.getOffset() == sourceStart - sourceStart2))) {
      int i = sourceStart;
      int j = sourceStart2;

      while ((i < sourceEnd) || (j < sourceEnd2)) {
        if ((i < sourceEnd) && (j < sourceEnd2) && (sourceText.charAt(i) == targetText.charAt(j))) {
          buffer.addEqual(new EqualOperation<>(sourceText.charAt(i)));
          ++i;
          ++j;
        } else {
          // Unmatched characters all become deletes when the source segment is longer, and all
          // become inserts otherwise.
          if ((sourceEnd - sourceStart )  > (sourceEnd2 - sourceStart2)) {
            buffer.addDelete(new ValueHolder4<>(sourceText.charAt(i)));
            ++i;
          } else {
            buffer.addInsert(new ConstantValueSource<>(targetText.charAt(j)));
            ++j;
          }
        }
      }
    } else {
      // Emits the left part, then the snake's equal characters, then the right part, so operations
      // stay in text order.
      diffInto(sourceStart, snake.getStart(), sourceStart2, snake.getStart() - snake.getOffset(), buffer);

      for (int n = snake.getStart(); n <snake.getEnd(); ++n) {
        buffer.addEqual(new EqualOperation<>(sourceText.charAt(n)));
      }

      diffInto(snake.getEnd(), sourceEnd, snake.getEnd()-snake.getOffset(), sourceEnd2, buffer);
    }
  }

  /**
   * Compute the edit script turning the source text into the target text.
   *
   * @return the edit script
   */
  public EditScript<Character> computeDiff() {
    EditScript<Character> answer = new EditScript<>();
    diffInto(0, sourceText.length(), 0, targetText.length(), answer);
    return answer;
  }
}
