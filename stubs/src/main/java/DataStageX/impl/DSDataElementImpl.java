// Stand-in for the repository's model package DataStageX: the typed instance of DSDataElement.
package DataStageX.impl;

import ASCLModel.impl.DataItemDefImpl;
import DataStageX.DSDataElement;

public class DSDataElementImpl extends DataItemDefImpl implements DSDataElement {
}
