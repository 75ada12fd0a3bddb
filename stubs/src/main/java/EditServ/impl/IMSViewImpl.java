// Stand-in for the exported-file model package EditServ: the instances of IMSView.
package EditServ.impl;

import EditServ.IMSView;

public class IMSViewImpl extends IMSSubObjectImpl implements IMSView {
}
