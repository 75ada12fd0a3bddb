// Stand-in for the exported-file model package EditServ: the instances of IMSArea.
package EditServ.impl;

import EditServ.IMSArea;

public class IMSAreaImpl extends IMSSubObjectImpl implements IMSArea {
}
