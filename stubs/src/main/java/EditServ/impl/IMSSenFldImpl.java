// Stand-in for the exported-file model package EditServ: the instances of IMSSenFld.
package EditServ.impl;

import EditServ.IMSSenFld;

public class IMSSenFldImpl extends IMSSubObjectImpl implements IMSSenFld {
}
