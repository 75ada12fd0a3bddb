// Stand-in for the exported-file model package EditServ: the instances of IMSSegmentSource.
package EditServ.impl;

import EditServ.IMSSegmentSource;

public class IMSSegmentSourceImpl extends IMSSubObjectImpl implements IMSSegmentSource {
}
