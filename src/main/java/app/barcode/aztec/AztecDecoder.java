/*
 * Locates an Aztec symbol in a binary BitMatrix and samples it into a module grid for ZXing's
 * AztecDetectorResult. decodeMirrored() runs the steps in order. detectCenter() estimates the
 * bullseye centre, and findCornerPoints() walks outward through alternating rings to set
 * centerLayers and compact and return four corners. readParameters() then reads the orientation
 * and mode bits between those corners to set rotation, layers and dataBlocks, and sampleGrid() and
 * computeModuleCorners() size their output from those fields. The fields carry state from one step
 * to the next, so each step relies on the earlier ones having run on the same instance.
 */
package app.barcode.aztec;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class AztecDecoder {
   /**
    * Expected 12-bit corner values, one for each rotation index 0–3; getRotation() accepts a value
    * that differs from one of them in at most two bits.
    */
   public static final int[] SIDE_PATTERNS = {3808, 476, 2107, 1799};
   public final BitMatrix image;
   /**
    * Set by findCornerPoints(): true when 5 rings were found, false when 7 were found.
    */
   public boolean compact;
   /**
    * layers and dataBlocks are each one more than the matching field decoded in readParameters().
    */
   public int layers;
   public int dataBlocks;
   /**
    * Index 0–3 from getRotation(), which picks the bullseye corner that sampling starts from.
    */
   public int rotation;
   /**
    * Ring count reached by findCornerPoints(); readParameters() samples 2 × centerLayers bits per
    * side.
    */
   public int centerLayers;

   public AztecDecoder(BitMatrix image) {
      this.image = image;
   }

   public static float resultPointDistance(ResultPoint a, ResultPoint b) {
      return MathUtils.distance(a.getX(), a.getY(), b.getX(), b.getY());
   }

   public static float pointDistance(Point a, Point b) {
      return MathUtils.distance(a.getX(), a.getY(), b.getX(), b.getY());
   }

   public static ResultPoint[] computeCornerPoints(ResultPoint[] inner, float innerGap, float outerGap) {
      ResultPoint[] cornerPoints = new ResultPoint[4];
      // Pairs 0/2 and 1/3 are the two diagonals, and each one is stretched about its midpoint by
      // outerGap/innerGap. Example: innerGap 7 and outerGap 10 give a ratio of 10/14 ≈ 0.714, so
      // each new corner lies 0.714 of the old diagonal from the midpoint, and the diagonal grows
      // by 10/7.
      float ratio = outerGap / (innerGap * 2.0F);

      float dx;
      float dy;
      float cx;
      float cy;
      float tx;
      float ty;
      dx = inner[0].getX() - inner[2].getX();
      dy = inner[0].getY() - inner[2].getY();
      cx = (inner[0].getX() + inner[2].getX()) / 2.0F;
      cy = (inner[0].getY() + inner[2].getY()) / 2.0F;
      tx = ratio * dx;
      ty = ratio * dy;
      cornerPoints[0] = new ResultPoint(cx + tx, cy + ty);
      cornerPoints[2] = new ResultPoint(cx - tx, cy - ty);
      dx = inner[1].getX() - inner[3].getX();
      dy = inner[1].getY() - inner[3].getY();
      cx = (inner[1].getX() + inner[3].getX()) / 2.0F;
      cy = (inner[1].getY() + inner[3].getY()) / 2.0F;
      tx = ratio * dx;
      ty = ratio * dy;
      cornerPoints[1] = new ResultPoint(cx + tx, cy + ty);
      cornerPoints[3] = new ResultPoint(cx - tx, cy - ty);
      return cornerPoints;
   }

   public static int decodeParameter(long rawParameters, boolean compactPass) throws NotFoundException {
      int numParameters;
      int numDataWords;
      if(compactPass) {
         numParameters = 7;
         numDataWords = 2;
      } else {
         numParameters = 10;
         numDataWords = 4;
      }

      int numCheckWords = numParameters - numDataWords;
      int[] parameterWords = new int[numParameters];

      int parameter;
      // Splits the packed value into 4-bit words, filling the last word from the lowest bits;
      // compact mode takes 7 words (28 bits) and full mode takes 10 (40 bits).
      for(parameter = numParameters - 1; parameter >= 0; --parameter) {
         parameterWords[parameter] = (int)rawParameters & 15;
         rawParameters >>= 4;
      }

      try {
         ReedSolomonDecoder ex = new ReedSolomonDecoder(GenericGF.AZTEC_PARAM);
         // Any ReedSolomonException from this check turns into NotFoundException. Only the first
         // numDataWords words form the result.
         ex.decode(parameterWords, numCheckWords);
      } catch (ReedSolomonException correctionFailure) {
         throw NotFoundException.getNotFoundInstance();
      }

      parameter = 0;

      int i;
      // Joins the corrected data words with the first word highest, e.g. compact words 2 and 5
      // give (2 << 4) + 5 = 37.
      for(i = 0; i < numDataWords; ++i) {
         parameter = (parameter << 4) + parameterWords[i];
      }

      return parameter;
   }

   public static int getRotation(int[] sides, int sideLength) throws NotFoundException {
      int cornerBits = 0;
      int[] sideValues = sides;
      int i = sides.length;

      for(int pattern = 0; pattern < i; ++pattern) {
         int rotation = sideValues[pattern];
         // From each side it keeps the top two bits, shifted left by one, plus the lowest bit as a
         // 3-bit sample. Example: with sideLength 10, side 0b1100000001 gives (3 << 1) + 1 = 7.
         int sample = (rotation >> sideLength - 2 << 1) + (rotation & 1);
         cornerBits = (cornerBits << 3) + sample;
      }

      // Rotates the 12 collected bits right by one, so bit 0 moves to bit 11, before the
      // comparison.
      cornerBits = ((cornerBits & 1) << 11) + (cornerBits >> 1);

      for(i = 0; i < 4; ++i) {
         // The first index in order 0–3 within two bits wins; if none matches, NotFoundException
         // is thrown.
         if(Integer.bitCount(SIDE_PATTERNS[i] ^ cornerBits) <= 2) {
            return i;
         }
      }

      throw NotFoundException.getNotFoundInstance();
   }

   public AztecDetectorResult decode() throws NotFoundException {
      return this.decodeMirrored(false);
   }

   public AztecDetectorResult decodeMirrored(boolean mirrored) throws NotFoundException {
      ResultPoint[] bullsEyeCorners = this.findCornerPoints(this.detectCenter());
      // Swapping corners 0 and 2 reverses the direction of the walk around the bullseye before any
      // bits are read.
      if(mirrored) {
         ResultPoint grid = bullsEyeCorners[0];
         bullsEyeCorners[0] = bullsEyeCorners[2];
         bullsEyeCorners[2] = grid;
      }

      this.readParameters(bullsEyeCorners);
      // Corners are passed starting at the rotation index, so the grid's first corner is the one
      // that the orientation bits select.
      BitMatrix bits = this.sampleGrid(this.image, bullsEyeCorners[this.rotation % 4], bullsEyeCorners[(this.rotation + 1) % 4], bullsEyeCorners[(this.rotation + 2) % 4], bullsEyeCorners[(this.rotation + 3) % 4]);
      ResultPoint[] corners = this.computeModuleCorners(bullsEyeCorners);
      return new AztecDetectorResult(bits, corners, this.compact, this.dataBlocks, this.layers);
   }

   public final void readParameters(ResultPoint[] bullsCorners) throws NotFoundException {
      // Every corner must round to a pixel that isInside() accepts before any bits are sampled.
      if(!this.isInImage(bullsCorners[0]) || !this.isInImage(bullsCorners[1]) || !this.isInImage(bullsCorners[2]) || !this.isInImage(bullsCorners[3])) {
         throw NotFoundException.getNotFoundInstance();
      }

      // Each side gives 2 × centerLayers samples, which is 10 for a compact 5-ring bullseye and 14
      // for a 7-ring one.
      int length = 2 * this.centerLayers;
      int[] sides = new int[]{this.sampleEdgeBits(bullsCorners[0], bullsCorners[1], length), this.sampleEdgeBits(bullsCorners[1], bullsCorners[2], length), this.sampleEdgeBits(bullsCorners[2], bullsCorners[3], length), this.sampleEdgeBits(bullsCorners[3], bullsCorners[0], length)};
      this.rotation = getRotation(sides, length);
      long paramWithChecksum = 0L;

      int i;
      for(i = 0; i < 4; ++i) {
         // Reading the sides from the rotation index onward puts the parameter bits in order for
         // decodeParameter().
         int side = sides[(this.rotation + i) % 4];
         // Compact mode keeps side bits 1–7, so 7 bits × 4 sides = 28 bits. Full mode keeps bits
         // 1–5 and 7–11 and skips bit 6, so 10 bits × 4 sides = 40 bits.
         if(this.compact) {
            paramWithChecksum <<= 7;
            paramWithChecksum = (long)((side >> 1 & 127) + paramWithChecksum);
         } else {
            paramWithChecksum <<= 10;
            paramWithChecksum = (long)(((side >> 2 & 992) + (side >> 1 & 31)) + paramWithChecksum);
         }
      }

      i = decodeParameter(paramWithChecksum, this.compact);
      // Compact mode decodes an 8-bit value whose top 2 bits are layers − 1 and low 6 bits are
      // dataBlocks − 1, e.g. 37 gives layers 1 and dataBlocks 38. Full mode decodes 16 bits, with
      // the bits above 11 as layers − 1 and the low 11 bits as dataBlocks − 1.
      if(this.compact) {
         this.layers = (i >> 6) + 1;
         this.dataBlocks = (i & 63) + 1;
      } else {
         this.layers = (i >> 11) + 1;
         this.dataBlocks = (i & 2047) + 1;
      }

   }

   public final ResultPoint[] findCornerPoints(Point center) throws NotFoundException {
      Point pointA = center;
      Point pointB = center;
      Point pointC = center;
      Point pointD = center;
      this.centerLayers = 1;

      boolean color;
      // Each pass steps out one ring and flips the colour searched for. The loop stops early on a
      // failed check or ends when centerLayers reaches 9, and centerLayers keeps the value it had
      // when the loop exited.
      for(color = true; this.centerLayers < 9; this.centerLayers++) {
         Point maybePointA = this.searchEdge(pointA, color, 1, -1);
         Point maybePointB = this.searchEdge(pointB, color, 1, 1);
         Point maybePointC = this.searchEdge(pointC, color, -1, 1);
         Point maybePointD = this.searchEdge(pointD, color, -1, -1);
         double ratio;
         // From the third ring on, the ring must grow in proportion. The ratio is the new D–A
         // length × centerLayers divided by the old length × (centerLayers + 2); e.g. at
         // centerLayers 3, a new length of 10 and an old length of 6 give 30 / 30 = 1.0. The ratio
         // must lie in 0.75–1.25.
         if(this.centerLayers > 2) {
            ratio = pointDistance(maybePointD, maybePointA) * this.centerLayers / (pointDistance(pointD, pointA) * (this.centerLayers + 2));
            if(ratio < 0.75D || ratio > 1.25D || !this.isValidBullseye(maybePointA, maybePointB, maybePointC, maybePointD)) {
               break;
            }
         }

         color = !color;
         pointA = maybePointA;
         pointB = maybePointB;
         pointC = maybePointC;
         pointD = maybePointD;
      }

      int diff = this.centerLayers;
      // Only an exit at 5 rings (compact) or 7 rings (full) returns corners; any other count,
      // including a walk that reaches 9, throws NotFoundException.
      switch(this.centerLayers) {
      case 5:
      case 7:
         this.compact = diff == 5;
         // Moves each integer corner half a pixel further outward along its search diagonal.
         ResultPoint[] cornerPoints = new ResultPoint[]{new ResultPoint((float)pointA.getX() + 0.5F, (float)pointA.getY() - 0.5F), new ResultPoint((float)pointB.getX() + 0.5F, (float)pointB.getY() + 0.5F), new ResultPoint((float)pointC.getX() - 0.5F, (float)pointC.getY() + 0.5F), new ResultPoint((float)pointD.getX() - 0.5F, (float)pointD.getY() - 0.5F)};
         // Stretches the corners from a span of 2n − 3 to 2n; for n = 5 that is from 7 to 10.
         return computeCornerPoints(cornerPoints, 2 * diff - 3, 2 * diff);
      case 6:
      default:
         throw NotFoundException.getNotFoundInstance();
      }
   }

   public final boolean isValidBullseye(Point p0, Point p1, Point p2, Point p3) {
      // Pulls each corner 3 pixels back against its searchEdge direction, then requires all four
      // edges between the moved corners to classify as the same non-zero colour.
      Point q0 = new Point(p0.getX() - 3, p0.getY() + 3);
      Point q1 = new Point(p1.getX() - 3, p1.getY() - 3);
      Point q2 = new Point(p2.getX() + 3, p2.getY() - 3);
      Point q3 = new Point(p3.getX() + 3, p3.getY() + 3);
      int side0 = this.classifyEdge(q3, q0);
      return side0 == 0?false:(this.classifyEdge(q0, q1) != side0?false:(this.classifyEdge(q1, q2) != side0?false:this.classifyEdge(q2, q3) == side0));
   }

   public final int classifyEdge(Point origin, Point destination) {
      float distance = pointDistance(origin, destination);
      float dx = (float)(destination.getX() - origin.getX()) / distance;
      float dy = (float)(destination.getY() - origin.getY()) / distance;
      float px = (float)origin.getX();
      float py = (float)origin.getY();
      boolean originColor = this.image.get(origin.getX(), origin.getY());
      // Takes ceil(distance) unit steps from origin toward destination and counts the pixels whose
      // colour differs from the origin pixel.
      int numSteps = (int)Math.ceil((double)distance);
      int counterpoint = 0;

      for(int i = 0; i < numSteps; ++i) {
         px += dx;
         py += dy;
         boolean newColor = this.image.get(MathUtils.round(px), MathUtils.round(py));
         if(newColor != originColor) {
            ++counterpoint;
         }
      }

      float ratio = (float)counterpoint / distance;
      // Returns 0 when 10–90% of steps differ from the origin. Otherwise it returns 1 when the
      // edge is mostly get() true and -1 when mostly false.
      return ratio > 0.1F && ratio < 0.9F?0:(ratio <= 0.1F == originColor?1:-1);
   }

   public final int getMatrixSize() {
      int matrixSize;
      // Compact size is 4 per layer + 11, e.g. 2 layers give 19. Full size is 4 per layer + 15,
      // plus an extra term of 2 per group once layers exceed 4: 5 layers give 20 + 2 + 15 = 37,
      // and 13 layers give 52 + 4 + 15 = 71.
      if(this.compact) {
         matrixSize = this.layers * 4 + 11;
      } else if(this.layers <= 4) {
         matrixSize = this.layers * 4 + 15;
      } else {
         matrixSize = this.layers * 4 + ((this.layers - 4) / 8 + 1) * 2 + 15;
      }

      return matrixSize;
   }

   public final Point searchEdge(Point point, boolean color, int xStep, int yStep) {
      // Steps diagonally while the pixel has the given colour and backs up one step. It then
      // slides along x and backs up, then slides along y and backs up, so the result is the last
      // same-coloured pixel reached.
      int x = point.getX() + xStep;

      int y;
      for(y = point.getY() + yStep; this.isInside(x, y) && this.image.get(x, y) == color; y += yStep) {
         x += xStep;
      }

      x -= xStep;
      y -= yStep;

      while(this.isInside(x, y) && this.image.get(x, y) == color) {
         x += xStep;
      }

      for(x -= xStep; this.isInside(x, y) && this.image.get(x, y) == color; y += yStep) {
         ;
      }

      y -= yStep;
      return new Point(x, y);
   }

   public final boolean isInside(int x, int y) {
      return x >= 0 && x < this.image.getWidth() && y > 0 && y < this.image.getHeight();
   }

   public final boolean isInImage(ResultPoint point) {
      return this.isInside(MathUtils.round(point.getX()), MathUtils.round(point.getY()));
   }

   public final int sampleEdgeBits(ResultPoint point0, ResultPoint point1, int length) {
      float distance = resultPointDistance(point0, point1);
      // Takes length samples spaced distance/length apart, starting at point0 and stopping short
      // of point1; sample i sets bit length − 1 − i, so with length 10 the first sample becomes
      // bit 9.
      float delIncr = distance / (float)length;
      float currentX = point0.getX();
      float currentY = point0.getY();
      float dx = delIncr * (point1.getX() - point0.getX()) / distance;
      float dy = delIncr * (point1.getY() - point0.getY()) / distance;
      int out = 0;

      for(int i = 0; i < length; ++i) {
         boolean b = this.image.get(MathUtils.round((float)i * dx + currentX), MathUtils.round((float)i * dy + currentY));
         if(b) {
            out |= 1 << length - i - 1;
         }
      }

      return out;
   }

   public final ResultPoint[] computeModuleCorners(ResultPoint[] bullsEyeCorners) {
      int matrixSize = this.getMatrixSize();
      // Stretches the bullseye corners from a span of 2 × centerLayers to matrixSize; e.g. compact
      // with 1 layer goes from 10 to 15.
      return computeCornerPoints(bullsEyeCorners, 2 * this.centerLayers, matrixSize);
   }

   public final BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomRight, ResultPoint bottomLeft) throws NotFoundException {
      GridSampler sampler = GridSampler.getInstance();
      int dimension = this.getMatrixSize();
      // Places the bullseye corners at grid coordinates dimension/2 ± centerLayers, e.g. 15 and 5
      // give 2.5 and 12.5, so that GridSampler can map the full dimension × dimension grid from
      // them.
      float low = (float)dimension / 2.0F - (float)this.centerLayers;
      float high = (float)dimension / 2.0F + (float)this.centerLayers;
      return sampler.sampleGrid(image, dimension, dimension, low, low, high, low, high, high, low, high, topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY());
   }

   public final Point detectCenter() {
      WhiteRectangleDetector detector;

      ResultPoint pointA;
      ResultPoint pointB;
      ResultPoint pointC;
      ResultPoint pointD;
      ResultPoint[] cornerPoints;
      // The first estimate comes from WhiteRectangleDetector on the image or, on NotFoundException,
      // from edges searched 7 pixels diagonally off the image middle. The second pass repeats this
      // around that estimate.
      try {
         detector = new WhiteRectangleDetector(this.image);
         cornerPoints = detector.detect();
         pointA = cornerPoints[0];
         pointB = cornerPoints[1];
         pointC = cornerPoints[2];
         pointD = cornerPoints[3];
      } catch (NotFoundException notFound) {
         int cx = this.image.getWidth() / 2;
         int cy = this.image.getHeight() / 2;
         pointA = this.searchEdge(new Point(cx + 7, cy - 7), false, 1, -1).toResultPoint();
         pointB = this.searchEdge(new Point(cx + 7, cy + 7), false, 1, 1).toResultPoint();
         pointC = this.searchEdge(new Point(cx - 7, cy + 7), false, -1, 1).toResultPoint();
         pointD = this.searchEdge(new Point(cx - 7, cy - 7), false, -1, -1).toResultPoint();
      }

      // Averages the four points into an integer centre. The second pass starts
      // WhiteRectangleDetector with size 15 at that centre.
      int cx1 = MathUtils.round((pointA.getX() + pointD.getX() + pointB.getX() + pointC.getX()) / 4.0F);
      int cy1 = MathUtils.round((pointA.getY() + pointD.getY() + pointB.getY() + pointC.getY()) / 4.0F);

      try {
         detector = new WhiteRectangleDetector(this.image, 15, cx1, cy1);
         cornerPoints = detector.detect();
         pointA = cornerPoints[0];
         pointB = cornerPoints[1];
         pointC = cornerPoints[2];
         pointD = cornerPoints[3];
      } catch (NotFoundException notFound) {
         pointA = this.searchEdge(new Point(cx1 + 7, cy1 - 7), false, 1, -1).toResultPoint();
         pointB = this.searchEdge(new Point(cx1 + 7, cy1 + 7), false, 1, 1).toResultPoint();
         pointC = this.searchEdge(new Point(cx1 - 7, cy1 + 7), false, -1, 1).toResultPoint();
         pointD = this.searchEdge(new Point(cx1 - 7, cy1 - 7), false, -1, -1).toResultPoint();
      }

      cx1 = MathUtils.round((pointA.getX() + pointD.getX() + pointB.getX() + pointC.getX()) / 4.0F);
      cy1 = MathUtils.round((pointA.getY() + pointD.getY() + pointB.getY() + pointC.getY()) / 4.0F);
      return new Point(cx1, cy1);
   }

   /**
    * Integer pixel position used while walking the rings; toResultPoint() converts it to ZXing's
    * float point.
    */
   public static final class Point {
      public final int x;
      public final int y;

      public Point(int x, int y) {
         this.x = x;
         this.y = y;
      }

      public int getX() {
         return this.x;
      }

      public int getY() {
         return this.y;
      }

      public ResultPoint toResultPoint() {
         return new ResultPoint((float)this.getX(), (float)this.getY());
      }

      public String toString() {
         return "<" + this.x + ' ' + this.y + '>';
      }
   }
}
