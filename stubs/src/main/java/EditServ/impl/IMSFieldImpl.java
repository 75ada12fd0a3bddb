// Stand-in for the exported-file model package EditServ: the instances of IMSField.
package EditServ.impl;

import EditServ.IMSField;

public class IMSFieldImpl extends IMSSubObjectImpl implements IMSField {
}
