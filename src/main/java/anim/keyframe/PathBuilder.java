package anim.keyframe;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

import shapes.ArcCommand;
import shapes.ArcSegment;
import shapes.PathOp;
import shapes.PathPoint;
import shapes.PathSegment;

/**
 * Tracks a heading and a position while lines are added, inserting an arc wherever the heading
 * turns.
 */
public final class PathBuilder {
   public float startAngle;
   public float endAngle;
   public float currentAngle;
   public float currentX;
   public float currentY;
   public Object points;
   public Object segments;

   public PathBuilder() {
      this.points = new ArrayList();
      this.segments = new ArrayList();
      this.reset(0.0F, 270.0F, 0.0F);
   }

   /**
    * Leaves both lists null, so reset, lineTo and appendTo need them assigned first.
    */
   public PathBuilder(int i) {
   }

   /**
    * start becomes both startAngle and the starting y. Example: angle 270 with sweep 180 gives
    * endAngle 90.
    */
   public void reset(float start, float angle, float sweep) {
      this.startAngle = start;
      this.currentX = 0.0F;
      this.currentY = start;
      this.currentAngle = angle;
      this.endAngle = (angle + sweep) % 360.0F;
      ((ArrayList) this.points).clear();
      ((ArrayList) this.segments).clear();
   }

   /**
    * Example: a heading of 350 turning to 10 gives sweep (10 - 350 + 360) % 360 = 20. When the arc
    * is skipped, currentAngle stays unchanged.
    */
   public void addArc(float angle) {
      if (this.currentAngle != angle) {
         float sweep = (angle - this.currentAngle + 360.0F) % 360.0F;
         // arcs sweeping more than half a turn are skipped
         if (!(sweep > 180.0F)) {
            // The arc's bounds collapse to the current point.
            ArcCommand arc = new ArcCommand(this.currentX, this.currentY, this.currentX, this.currentY);
            arc.startAngle = this.currentAngle;
            arc.sweepAngle = sweep;
            ((ArrayList) this.segments).add(new ArcSegment(arc));
            this.currentAngle = angle;
         }
      }
   }

   public void lineTo(float x, float y) {
      PathPoint point = new PathPoint();
      point.x = x;
      point.y = y;
      ((ArrayList) this.points).add(point);
      PathSegment segment = new PathSegment(point, this.currentX, this.currentY);
      // The arc is added before the segment so the turn sits between the previous line and the new
      // one; the heading is then set even when addArc skipped the arc.
      float arcAngle = segment.getAngle() + 270.0F;
      float nextAngle = segment.getAngle() + 270.0F;
      this.addArc(arcAngle);
      ((ArrayList) this.segments).add(segment);
      this.currentAngle = nextAngle;
      this.currentX = x;
      this.currentY = y;
   }

   /**
    * Only points are replayed into the path; segments are not drawn here.
    */
   public void appendTo(Matrix matrix, Path path) {
      ArrayList points = (ArrayList) this.points;
      int i = 0;

      for(int size = points.size(); i < size; ++i) {
         PathOp op = (PathOp) points.get(i);
         op.appendTo(matrix, path);
      }

   }
}
