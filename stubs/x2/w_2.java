// Stand-in for the fragment activity, a component activity.
package x2;

public class w_2 extends d.l_2 {
}
