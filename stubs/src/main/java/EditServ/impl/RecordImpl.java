// Stand-in for the exported-file model package EditServ: the instances of Record.
package EditServ.impl;

import EditServ.Record;

public class RecordImpl extends JobObjectImpl implements Record {
}
