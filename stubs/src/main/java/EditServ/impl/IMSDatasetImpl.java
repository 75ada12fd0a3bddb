// Stand-in for the exported-file model package EditServ: the instances of IMSDataset.
package EditServ.impl;

import EditServ.IMSDataset;

public class IMSDatasetImpl extends IMSSubObjectImpl implements IMSDataset {
}
