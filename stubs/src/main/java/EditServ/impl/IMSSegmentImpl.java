// Stand-in for the exported-file model package EditServ: the instances of IMSSegment.
package EditServ.impl;

import EditServ.IMSSegment;

public class IMSSegmentImpl extends IMSSubObjectImpl implements IMSSegment {
}
