/*
 * Maps function calls between the FunctionCall model and two persisted forms, RtnDepend and
 * StageTrigger, letting the superclass copy shared fields and then setting the call context. A
 * RtnDepend always yields DEFAULT_LITERAL, while a StageTrigger's integer trigger type 1 becomes
 * AFTER_LITERAL and any other value BEFORE_LITERAL.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.CallContextEnum;
import ASCLModel.FunctionCall;

import EditServ.RtnDepend;
import EditServ.StageTrigger;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

public class FunctionCallDelegateMapper extends XMetaRepositoryObjectDelegateMapper {
  private static final int STAGE_TRIGGER_AFTER_STAGE = 1;
  private static final int STAGE_TRIGGER_BEFORE_STAGE = 2;

  public FunctionCallDelegateMapper(Mapper mapper) throws DSException {
    super(mapper);
  }

  protected void toPersistentModel(FunctionCall toCopy,
      RtnDepend fromCopy) {
    super.toPersistentModel(toCopy, fromCopy);

    toCopy.setCallContext(CallContextEnum.DEFAULT_LITERAL);
  }

  protected void fromPersistentModel(RtnDepend toCopy,
      FunctionCall fromCopy) {
    super.fromPersistentModel(toCopy, fromCopy);
  }

  protected void toPersistentModel(FunctionCall toCopy,
      StageTrigger fromCopy) {
    super.toPersistentModel(toCopy, fromCopy);

    // getTriggerType() must be non-null because intValue() is called on it; any code other than 1,
    // such as 2 or 0, yields BEFORE_LITERAL.
    if (fromCopy.getTriggerType().intValue() == STAGE_TRIGGER_AFTER_STAGE) {
      toCopy.setCallContext(CallContextEnum.AFTER_LITERAL);
    } else {
      toCopy.setCallContext(CallContextEnum.BEFORE_LITERAL);
    }
  }

  protected void fromPersistentModel(StageTrigger toCopy,
      FunctionCall fromCopy) {
    super.fromPersistentModel(toCopy, fromCopy);

    // A DEFAULT_LITERAL context, as set for a RtnDepend, is not AFTER_LITERAL and so is written as
    // code 2.
    if (fromCopy.getCallContext() == CallContextEnum.AFTER_LITERAL) {
      toCopy.setTriggerType(new Integer(STAGE_TRIGGER_AFTER_STAGE));
    } else {
      toCopy.setTriggerType(new Integer(STAGE_TRIGGER_BEFORE_STAGE));
    }
  }
}
