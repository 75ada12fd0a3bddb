// Stand-in for the exported-file model package EditServ: the instances of IMSViewset.
package EditServ.impl;

import EditServ.IMSViewset;

public class IMSViewsetImpl extends IMSRootObjectImpl implements IMSViewset {
}
