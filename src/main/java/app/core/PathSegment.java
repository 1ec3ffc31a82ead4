/*
 * One command of SVG path data with its numbers, such as M [10, -5]. appendTo draws a parsed
 * command list into a Path: moves, lines, horizontal and vertical lines, cubic and quadratic
 * curves (with their smooth forms) and close, in absolute (upper case) or relative (lower case)
 * coordinates. Arcs are drawn as straight lines to their end point.
 */
package app.core;

import android.graphics.Path;

public final class PathSegment {
    public final char type;
    public final float[] values;

    public PathSegment(char type, float[] values) {
        this.type = type;
        this.values = values;
    }

    public static void appendTo(PathSegment[] segments, Path path) {
        // x, y: current point; cx, cy: last control point; sx, sy: start of the current subpath.
        float[] state = new float[6];
        char previous = 'm';
        for (PathSegment segment : segments) {
            segment.draw(path, state, previous);
            previous = segment.type;
        }
    }

    private void draw(Path path, float[] s, char previous) {
        float x = s[0], y = s[1], cx = s[2], cy = s[3], sx = s[4], sy = s[5];
        float[] v = this.values;
        int step;
        switch (this.type) {
            case 'z':
            case 'Z':
                path.close();
                x = cx = sx;
                y = cy = sy;
                path.moveTo(x, y);
                s[0] = x; s[1] = y; s[2] = cx; s[3] = cy;
                return;
            case 'h': case 'H': case 'v': case 'V':
                step = 1;
                break;
            case 'c': case 'C':
                step = 6;
                break;
            case 's': case 'S': case 'q': case 'Q':
                step = 4;
                break;
            case 'a': case 'A':
                step = 7;
                break;
            default:
                step = 2;
                break;
        }
        char last = previous;
        for (int k = 0; k + step <= v.length; k += step) {
            char command = this.type;
            boolean relative = Character.isLowerCase(command);
            float ox = relative ? x : 0f;
            float oy = relative ? y : 0f;
            switch (Character.toLowerCase(command)) {
                case 'm':
                    x = ox + v[k];
                    y = oy + v[k + 1];
                    if (k > 0) {
                        // Pairs after the first of a move are lines.
                        path.lineTo(x, y);
                    } else {
                        path.moveTo(x, y);
                        sx = x;
                        sy = y;
                    }
                    cx = x; cy = y;
                    break;
                case 'l':
                    x = ox + v[k];
                    y = oy + v[k + 1];
                    path.lineTo(x, y);
                    cx = x; cy = y;
                    break;
                case 'h':
                    x = ox + v[k];
                    path.lineTo(x, y);
                    cx = x; cy = y;
                    break;
                case 'v':
                    y = oy + v[k];
                    path.lineTo(x, y);
                    cx = x; cy = y;
                    break;
                case 'c':
                    path.cubicTo(ox + v[k], oy + v[k + 1], ox + v[k + 2], oy + v[k + 3], ox + v[k + 4], oy + v[k + 5]);
                    cx = ox + v[k + 2]; cy = oy + v[k + 3];
                    x = ox + v[k + 4]; y = oy + v[k + 5];
                    break;
                case 's': {
                    // The first control point mirrors the last one of a preceding cubic curve.
                    boolean afterCubic = "cCsS".indexOf(last) >= 0;
                    float rx = afterCubic ? 2 * x - cx : x;
                    float ry = afterCubic ? 2 * y - cy : y;
                    path.cubicTo(rx, ry, ox + v[k], oy + v[k + 1], ox + v[k + 2], oy + v[k + 3]);
                    cx = ox + v[k]; cy = oy + v[k + 1];
                    x = ox + v[k + 2]; y = oy + v[k + 3];
                    break;
                }
                case 'q':
                    path.quadTo(ox + v[k], oy + v[k + 1], ox + v[k + 2], oy + v[k + 3]);
                    cx = ox + v[k]; cy = oy + v[k + 1];
                    x = ox + v[k + 2]; y = oy + v[k + 3];
                    break;
                case 't': {
                    // The control point mirrors the last one of a preceding quadratic curve.
                    boolean afterQuad = "qQtT".indexOf(last) >= 0;
                    float rx = afterQuad ? 2 * x - cx : x;
                    float ry = afterQuad ? 2 * y - cy : y;
                    path.quadTo(rx, ry, ox + v[k], oy + v[k + 1]);
                    cx = rx; cy = ry;
                    x = ox + v[k]; y = oy + v[k + 1];
                    break;
                }
                case 'a':
                    x = ox + v[k + 5];
                    y = oy + v[k + 6];
                    path.lineTo(x, y);
                    cx = x; cy = y;
                    break;
                default:
                    break;
            }
            last = command;
        }
        s[0] = x; s[1] = y; s[2] = cx; s[3] = cy; s[4] = sx; s[5] = sy;
    }
}
