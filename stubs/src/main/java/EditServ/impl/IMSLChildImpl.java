// Stand-in for the exported-file model package EditServ: the instances of IMSLChild.
package EditServ.impl;

import EditServ.IMSLChild;

public class IMSLChildImpl extends IMSSubObjectImpl implements IMSLChild {
}
