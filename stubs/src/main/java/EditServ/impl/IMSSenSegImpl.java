// Stand-in for the exported-file model package EditServ: the instances of IMSSenSeg.
package EditServ.impl;

import EditServ.IMSSenSeg;

public class IMSSenSegImpl extends IMSSubObjectImpl implements IMSSenSeg {
}
