// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSView.
package DataStageX.impl;

import DataStageX.DSIMSView;

public class DSIMSViewImpl extends DSIMSSubObjectImpl implements DSIMSView {
}
