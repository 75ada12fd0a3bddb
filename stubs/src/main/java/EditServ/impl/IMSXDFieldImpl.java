// Stand-in for the exported-file model package EditServ: the instances of IMSXDField.
package EditServ.impl;

import EditServ.IMSXDField;

public class IMSXDFieldImpl extends IMSLChildImpl implements IMSXDField {
}
